/*
 * Feeds an expandable list of payment templates: each TemplatesMenu is a group, and its
 * getGroupTemplates list supplies the children. Group rows show the group name; child rows show a
 * template's name, its service name and, when present, its personal account. Taps and long presses
 * on a child go to the OnClickTemplate listener, which callers must set through setOnClickTemplate
 * before rows can be touched. The list is held by reference, so dataSet or outside changes to it
 * appear only after the adapter's observers are notified.
 */
package ua.renlalix.ap24.beta.fragments.bplan.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.TemplatesMenu;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.templates.TemplateModel;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class TemplateGroupAdapter extends BaseExpandableListAdapter {

    public Context context;
    public ArrayList<TemplatesMenu> templMenu;
    OnClickTemplate onClickTemplate;

    /**
     * Swaps the list reference without notifying observers; the caller must call
     * notifyDataSetChanged for the list view to redraw.
     */
    public void dataSet(ArrayList<TemplatesMenu> templMenu) {
        this.templMenu = templMenu;
    }

    public TemplateGroupAdapter(ArrayList<TemplatesMenu> templMenu, Context context) {
        this.templMenu = templMenu;
        this.context = context;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group first, then the child within that group's template list; a position
        // out of range throws from the list.
        return this.templMenu.get(groupPosition).getGroupTemplates().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are plain positions within their group, and the group IDs below are likewise
        // group positions.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated for every child, so tvLs starts from the layout's default
        // visibility, and a VISIBLE state set for one template never leaks into another.
        convertView = infalInflater.inflate(R.layout.bplan_templates_listrow, null);

        TemplateModel itemTemplate = this.templMenu.get(groupPosition).getGroupTemplates().get(childPosition);

        TextView tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvLs = (TextView) convertView.findViewById(R.id.tvLs);

        tvDescription.setTypeface(FontUtils.getTypeface(context, FontType.robotoLight));
        tvLs.setTypeface(FontUtils.getTypeface(context, FontType.robotoLight));
        tvName.setTypeface(FontUtils.getTypeface(context, FontType.robotoRegular));

        tvName.setText(itemTemplate.getName());

        // getLs must not be null here. For example, "12345" is shown as the personal_account_
        // string, a space, then 12345.
        if (itemTemplate.getLs().length() > 0) {
            tvLs.setVisibility(View.VISIBLE);
            tvLs.setText(AppHelper.getString(R.string.personal_account_) + " " + itemTemplate.getLs());
        }
        tvDescription.setText(itemTemplate.getServiceName());

        // The final copy lets the anonymous listeners capture the template for this row.
        final TemplateModel finalItemTemplate = itemTemplate;
        convertView.findViewById(R.id.llTemplate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickTemplate must have been set through setOnClickTemplate, or this call
                // throws.
                onClickTemplate.onClickTemplate(finalItemTemplate);
            }
        });

        convertView.findViewById(R.id.llTemplate).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // groupPosition is final so that the long-press handler can pass it to the
                // listener along with the template.
                onClickTemplate.onLongClickTemplate(finalItemTemplate,groupPosition);
                // The long press is consumed, so no click follows it on release.
                return true;
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.templMenu.get(groupPosition).getGroupTemplates().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.templMenu.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.templMenu.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Group rows, unlike child rows, reuse a recycled view; only their text and typeface are
        // refreshed.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.part_mainmenu_group, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.textGroup);
        item.setText(this.templMenu.get(groupPosition).getGroupName());
        item.setTypeface(FontUtils.getTypeface(context, FontType.robotoRegular));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnClickTemplate(OnClickTemplate onClickTemplate) {
        this.onClickTemplate = onClickTemplate;
    }

    /**
     * Callback for template rows: a tap reports only the template, while a long press also reports
     * its group position.
     */
    public interface OnClickTemplate {
        void onClickTemplate(TemplateModel templateModel);
        void onLongClickTemplate(TemplateModel templateModel, int groupPosition);
    }

}
