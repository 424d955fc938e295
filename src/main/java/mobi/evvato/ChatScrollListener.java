package mobi.evvato;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Away from the newest message, the arrow and the "new messages" button show; at it they go. */
class ChatScrollListener extends RecyclerView.OnScrollListener {

    final AcChat screen;

    ChatScrollListener(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean atEnd = screen.mLayoutManager.findLastVisibleItemPosition() >= screen.msgsAdapter.getItemCount() - 1;
        screen.arrow.setVisibility(atEnd ? View.INVISIBLE : View.VISIBLE);
        screen.llNewMsgs.setVisibility(atEnd ? View.GONE : View.VISIBLE);
    }
}
