package mobi.evvato.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.BaseActivity;
import mobi.evvato.modules.BaseModule;
import mobi.evvato.modules.ModChats;
import mobi.evvato.modules.ModContacts;

/** The drawer's pages: contacts (0) and chats (1), each a module. */
public class ModulePagerAdapter extends PagerAdapter {

    private final List<BaseModule> modules = new ArrayList<>();

    public ModulePagerAdapter(BaseActivity activity) {
        modules.add(new ModContacts(activity));
        modules.add(new ModChats(activity));
    }

    public Object getModule(int position) {
        return modules.get(position);
    }

    public void pauseModules() {
        for (BaseModule module : modules) {
            if (module.isResumed()) {
                module.onPause();
            }
        }
    }

    public void resumeModule(int position) {
        modules.get(position).onResume();
    }

    public void refreshModules() {
        for (BaseModule module : modules) {
            module.refresh();
        }
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = modules.get(position).getView();
        if (view.getParent() == null) {
            container.addView(view);
        }
        return modules.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((BaseModule) object).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((BaseModule) object).getView() == view;
    }
}
