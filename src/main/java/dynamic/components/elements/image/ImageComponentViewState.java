/*
 * Holds an image element's URL, scale type, size in dp, click actions and disabled flag, and
 * builds itself from JSON with Gson. Width and height start at 0; the view treats positive values
 * as dp, 0 as unsized (column groups stretch it), and -1 as match parent. getScale restores
 * centerCrop whenever the stored scale is null, for example after setScale(null) or a JSON null.
 */
package dynamic.components.elements.image;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class ImageComponentViewState extends BaseComponentViewState implements ClickableModel, CanBeDisabledViewState {
    //region Private Fields
    private final static ScaleType DEFAULT_SCALE_TYPE = ScaleType.centerCrop;

    private boolean disabled;
    private Action[] onClick;
    private ScaleType scale = DEFAULT_SCALE_TYPE;
    private String url;

    /**
     * 0 means no fixed width; -1 selects the match-parent layout in the view.
     */
    private int width = 0;
    private int height = 0;
    //endregion

    //region Public Methods
    public static ImageComponentViewState createFromJson(JsonObject jsonObject) {
        Type type = new TypeToken<ImageComponentViewState>() {
        }.getType();
        return (ImageComponentViewState) GsonParser.instance().parse(jsonObject, type);
    }
    //endregion

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public Action[] getOnClick() {
        return onClick;
    }

    public ScaleType getScale() {
        // The default is written back into the field, so later reads also see centerCrop.
        if (scale == null) {
            scale = DEFAULT_SCALE_TYPE;
        }
        return scale;
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.Image;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void setDisabled(boolean newValue) {
        disabled = newValue;
    }

    public void setHeight(int value) {
        height = value;
    }

    public void setScale(ScaleType scaleType) {
        scale = scaleType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int value) {
        width = value;
    }

}
