/*
 * Shows the user's document categories and their files in an expandable list and keeps that list
 * in step with uploads and downloads. onCreateView takes the category list from the "models"
 * argument and the request key from "key", falling back to the session cookie. It then gives the
 * list, this fragment and the permission controller to a ServiceNavigator adapter. A picked or
 * captured file comes back through onActivityResult and is uploaded into the category at
 * categoryIndex; the file is added to that category when the server answers. While resumed, the
 * fragment listens for FileDownloadEvent and removes files whose download failed.
 */
package ua.renlalix.ap24.beta.modules.myDocs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.MenuIds;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.myDocs.events.FileDownloadEvent;
import ua.renlalix.ap24.beta.modules.myDocs.models.MyDocsCategoryModel;
import ua.renlalix.ap24.beta.modules.myDocs.requests.MyDocsRequest;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.BitmapUtils;
import ua.renlalix.ap24.beta.utils.Session;

public class MyDocsListFilesFragment extends BaseFragment implements Bus.Subscriber {

    ArrayList<MyDocsCategoryModel> categories;
    /**
     * categoryIndex and fileName are read when an activity result arrives. They must already name
     * the target category and, for request 2000, the temp file.
     */
    int categoryIndex;
    ServiceNavigator adapter;
    private ExpandableListView expListView;
    public String fileName;
    private String key;


    /**
     * Does nothing before onCreateView has loaded the categories and found the list view;
     * otherwise every group is opened so each category shows its files.
     */
    private void expandAllGroups() {
        if (categories != null && expListView != null) {
            for (int i = 0; i < categories.size(); i++) {
                expListView.expandGroup(i);
            }
        }

    }


    /**
     * For a picked file (isPresent), fileName is rebuilt from the current navigator tag without
     * its first five characters. The response handler reads fileName and categoryIndex when it
     * runs, not when the request was made. It sends the adapter refresh to the UI thread.
     */
    private void uploadFile(final Uri data, final String category, boolean isPresent) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("category", category);

        if (isPresent)
            fileName = BitmapUtils.formatName(Navigator.getCurrentTag().substring(5), null);
        map.put("fileName", fileName);
        MyDocsRequest request = new MyDocsRequest("mydocs_save_file", getActivity(), map, key) {
            @Override
            public void onResponse(JSONObject object) {
                if (categories != null) {
                    categories.get(categoryIndex).getFiles().add(fileName);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        request.execute(data, new HashMap<String, String>(), isPresent);

    }

    /**
     * Removes only the first file with the given name across all categories and then returns, so a
     * duplicate in another category stays listed; a null list is ignored.
     */
    private void removeFile(String string) {
        if (categories == null) return;
        for (MyDocsCategoryModel model : this.categories) {
            for (int i = 0; i < model.getFiles().size(); i++) {
                if (model.getFiles().get(i).equals(string)) {
                    model.getFiles().remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public int getToolbarMenu() {
        return MenuIds.my_docs_toolbar_menu;
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.docs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;


            // Request 36 takes the content URI from the result and needs it to be non-null.
            // Request 2000 uploads the file fileName from BitmapUtils.tempDir. Both go into the
            // category at categoryIndex, and isPresent is true only for 36.
            switch (requestCode) {
                case 36:
                case 2000:
                    if (requestCode == 36 && data.getData() == null) break;
                    uri = (requestCode == 36) ? data.getData() : Uri.fromFile(
                            new File(BitmapUtils.tempDir + fileName));
                    uploadFile(uri, categories.get(categoryIndex).getCategory(), requestCode == 36);
                    break;
            }

        } else {
            // A cancelled 2000 result deletes fileName from the temp directory.
            if (requestCode == 2000) new File(BitmapUtils.tempDir + fileName).delete();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(LayoutRes.mydocs_list_filese_fragment, null);
        categories = (ArrayList<MyDocsCategoryModel>) getArguments().getSerializable("models");
        key = getArguments().getString("key");
        if (StringUtils.isEmpty(key)) key = Session.current.getCookie();

        expListView = (ExpandableListView) rootView.findViewById(ViewIds.expListView);

        adapter = new ServiceNavigator(categories, this, inflater, permissionController);

        expListView.setAdapter(adapter);
        expandAllGroups();


        return rootView;
    }


    @Override
    public void onEvent(Bus.BusEvent event) {

        if (event instanceof FileDownloadEvent) {

            // The list change and the refresh both run on the UI thread; if the fragment has no
            // activity, the exception is caught and printed.
            try {

                final FileDownloadEvent downloadEvent = (FileDownloadEvent) event;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!downloadEvent.isSuccess()) {
                            removeFile(downloadEvent.getFileName());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // add_doc opens AddDocumentFragment; every item, add_doc included, is still passed to the
        // superclass.
        if (item.getItemId() == ViewIds.add_doc) {
            Navigator.navigate(getActivity(), new AddDocumentFragment(), AddDocumentFragment.class.getName());
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.getInstance().unsubscribe(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing here and unsubscribing in onPause means the fragment is registered only
        // while it is resumed.
        Bus.getInstance().subscribe(this, FileDownloadEvent.class.getSimpleName());
    }

    /**
     * A name already used by a category shows a message and adds nothing. Otherwise an empty
     * category is appended, the adapter is refreshed and all groups are expanded again. Nothing
     * happens before the categories are loaded.
     */
    public void addCategory(String name) {
        if (categories != null) {

            for (MyDocsCategoryModel model : categories) {
                if (model.getCategory().equals(name)) {
                    Navigator.showMessage(getActivity(), (CharSequence) fragmentEnvironment.getString(StringRes.сategory_already_exists));
                    return;
                }
            }
            MyDocsCategoryModel model = new MyDocsCategoryModel(name);
            categories.add(model);
            adapter.notifyDataSetChanged();
            expandAllGroups();
        }
    }
}
