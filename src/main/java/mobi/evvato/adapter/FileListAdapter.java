package mobi.evvato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The files of a folder, one name a row; a folder's name ends with "/". */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private List<File> files = new ArrayList<>();

    public FileListAdapter(Context context) {
        this.context = context;
    }

    public void setFiles(List<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        File file = getItem(position);
        view.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        return view;
    }
}
