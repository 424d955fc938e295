package ua.renlalix.ap24.beta.modules.myDocs;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.myDocs.models.MyDocsCategoryModel;
import ua.renlalix.ap24.beta.utils.BitmapUtils;
import ua.renlalix.core.utils.ImageFileUtils;
import ua.renlalix.permissioncontroller.PermissionController;
import ua.renlalix.permissioncontroller.PermissionListener;

/**
 * The documents by category: a category's row adds a document to it (a photo, request 2000, or a
 * picture from the gallery, request 36, which the screen then uploads); a document's row opens it.
 */
class ServiceNavigator extends BaseExpandableListAdapter {

    private static final int REQUEST_GALLERY = 36;
    private static final int REQUEST_CAMERA = 2000;

    private final ArrayList<MyDocsCategoryModel> categories;
    private final MyDocsListFilesFragment fragment;
    private final LayoutInflater inflater;
    private final PermissionController permissionController;

    ServiceNavigator(ArrayList<MyDocsCategoryModel> categories, MyDocsListFilesFragment fragment, LayoutInflater inflater,
                     PermissionController permissionController) {
        this.categories = categories != null ? categories : new ArrayList<MyDocsCategoryModel>();
        this.fragment = fragment;
        this.inflater = inflater;
        this.permissionController = permissionController;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getFiles().size();
    }

    @Override
    public MyDocsCategoryModel getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getFiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(inflater.getContext());
        name.setText(getGroup(groupPosition).getCategory());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button add = new Button(inflater.getContext());
        add.setText("+");
        add.setFocusable(false);
        add.setOnClickListener(v -> chooseSource(groupPosition));
        row.addView(add);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String file = getChild(groupPosition, childPosition);
        TextView row = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding / 2, padding, padding / 2);
        row.setText(file);
        row.setOnClickListener(v -> {
            Intent intent = new Intent(fragment.getActivity(), MyDocsZoomableImageViewAc.class);
            intent.putExtra("stringUriFile", Uri.fromFile(new File(FileStorage.getDirectory(), file)).toString());
            fragment.startActivity(intent);
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void chooseSource(final int groupPosition) {
        new AlertDialog.Builder(inflater.getContext())
                .setItems(new CharSequence[]{inflater.getContext().getString(R.string.mydocs_take_photo),
                        inflater.getContext().getString(R.string.mydocs_pick_file)}, (dialog, which) -> {
                    fragment.categoryIndex = groupPosition;
                    if (which == 0) takePhoto();
                    else pickFile();
                })
                .show();
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void takePhoto() {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onGranted() {
                fragment.fileName = "doc_" + System.currentTimeMillis() + ".jpg";
                File target = new File(BitmapUtils.tempDir + fragment.fileName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app gets the file through the app's FileProvider, with leave to write it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFileUtils.getFileUri(target));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                fragment.startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public boolean onDenied() {
                return false;
            }
        };
        if (permissionController != null) {
            permissionController.requestPermission(listener, Manifest.permission.CAMERA);
        } else {
            listener.onGranted();
        }
    }
}
