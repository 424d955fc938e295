/*
 * Runnable that sets the open flag of templates in a TemplateListAdapter on behalf of a
 * SwipeRevealLayout, with kind selecting the action. Kind 0 closes every open template, notifying
 * the adapter at each changed position with payload 1, then marks the template whose id equals the
 * layout's templateId as open, with no notification. Any other kind only marks that template
 * closed, also with no notification. Both paths cast the layout's revealTarget to
 * TemplateListAdapter, so the target must be one.
 */
package ua.renlalix.ap24v6.views;

import kotlin.collections.CollectionsKt;

import ua.renlalix.ap24v6.services.templates.TemplateListAdapter;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.core.base.BaseFragmentHelper;

public final class RevealRunnable implements Runnable {
    public final int kind;
    public final SwipeRevealLayout layout;

    public RevealRunnable(SwipeRevealLayout swipeRevealLayout, int i) {
        this.kind = i;
        this.layout = swipeRevealLayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Close every open template, then mark the one with this layout's id as open
                RevealTarget revealTarget = this.layout.revealTarget;
                long longValue = this.layout.templateId;
                TemplateListAdapter templateListAdapter = (TemplateListAdapter) revealTarget;
                int i = 0;
                for (Object item : (Iterable) templateListAdapter.getData()) {
                    int i2 = i + 1;
                    // The counter turns negative only after Integer.MAX_VALUE items.
                    // throwIndexOverflow then throws, so the throw after it is not reached.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Template template = (Template) item;
                    if (template.isOpen()) {
                        template.setOpen(false);
                        templateListAdapter.notifyItemChanged(i, Integer.valueOf(1));
                    }
                    i = i2;
                }
                Template found = null;
                for (Object next : (Iterable) templateListAdapter.getData()) {
                    Long id = ((Template) next).getId();
                    // Templates with a null id never match, and with duplicate ids the first in
                    // list order is chosen.
                    if (id != null && id.longValue() == longValue) {
                        found = (Template) next;
                        break;
                    }
                }
                // For example, with ids [5, 7], template 5 open and templateId 7: the first loop
                // closes 5 and notifies position 0, then 7 is marked open. If no id matches,
                // nothing ends up open.
                if (found != null) {
                    found.setOpen(true);
                }
                return;
            }
            default: {
                // Mark the template with this layout's id as closed
                RevealTarget revealTarget = this.layout.revealTarget;
                long longValue = this.layout.templateId;
                BaseFragmentHelper helper = (TemplateListAdapter) revealTarget;
                Template found = null;
                for (Object next : (Iterable) helper.getData()) {
                    Long id = ((Template) next).getId();
                    if (id != null && id.longValue() == longValue) {
                        found = (Template) next;
                        break;
                    }
                }
                // If no template matches, nothing changes.
                if (found != null) {
                    found.setOpen(false);
                }
                return;
            }
        }
    }
}
