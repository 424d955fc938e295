/*
 * Pairs a Template with a selected flag and makes the pair Parcelable. The creator rebuilds a
 * wrapper by reading the fields in the same order that writeToParcel writes them.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.templates.fastaction;

import android.os.Parcel;
import android.os.Parcelable;

import ua.renlalix.ap24v6.services.templates.models.Template;

public final class FastActionTemplateWrapper implements Parcelable {

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final TemplateWrapperCreator CREATOR = new TemplateWrapperCreator();
    private boolean selected;
    private Template template;

    public static final class TemplateWrapperCreator implements Creator<FastActionTemplateWrapper> {
        private TemplateWrapperCreator() {
        }

        @Override
        public FastActionTemplateWrapper createFromParcel(Parcel parcel) {
            return new FastActionTemplateWrapper(parcel);
        }

        @Override
        public FastActionTemplateWrapper[] newArray(int i) {
            return new FastActionTemplateWrapper[i];
        }
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public final Template getTemplate() {
        return this.template;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag goes first as one byte, 1 or 0, then the template, and the reading constructor
        // must consume them in that order.
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeParcelable(this.template, i);
    }

    public FastActionTemplateWrapper(Parcel parcel) {
        // Any nonzero byte reads as true, and Template's class loader lets the Parcel instantiate
        // the nested template.
        this(parcel.readByte() != (byte) 0, (Template) parcel.readParcelable(Template.class.getClassLoader()));
    }

    public FastActionTemplateWrapper(boolean selected, Template template) {
        this.selected = selected;
        this.template = template;
    }

    public final boolean getSelected() {
        return this.selected;
    }
}
