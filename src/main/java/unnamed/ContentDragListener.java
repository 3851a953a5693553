package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3316484.view.ContentShowView;

/**
 * Drags this view and goback up and down together, clamped to the screen. A touch released without
 * a drag shows the toolbar instead.
 */
public final class ContentDragListener implements View.OnTouchListener
{
  public ContentDragListener(ContentShowView view, ActionItem act)
  {
    contentView = view;
    pageModel = act;
  }

  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
    // ACTION_DOWN records the raw Y as the drag anchor and clears the moved flag.
    case 0:
      contentView.webviewtool_y = (int)event.getRawY(); 
      contentView.canscroll = true; 
      contentView.change = false; 
      break;
    case 1:
      if (!contentView.change)
      {
        if (pageModel.displayMode != 1) {
          contentView.goback.setVisibility(View.GONE); 
          contentView.menu.setVisibility(View.GONE); 
          contentView.toolbar.setVisibility(View.VISIBLE); 
        }
      }

      contentView.canscroll = false; 
      break;
    case 2:
      int offset = (int)event.getRawY() - contentView.webviewtool_y;
      int dbLeft = contentView.goback.getLeft();
      int dbRight = v.getLeft();
      int dbTop = v.getTop() + offset;
      int dbWidth = contentView.goback.getRight();
      int ftWidth = v.getRight();
      int ftHeight = v.getBottom() + offset;

      // Moves of 5 px or less are ignored, so a tap is not taken for a drag.
      if ((!contentView.canscroll) || ((Math.abs(dbTop - v.getTop()) <= 5) && (Math.abs(ftHeight - v.getBottom()) <= 5)))
        break;
      // Both clamps keep the height unchanged: the top stays at 0 or above, and the bottom stays
      // within screenHeight.
      if (dbTop < 0) {
        dbTop = 0; ftHeight = 0 + v.getHeight();
      }
      if (ftHeight > contentView.screenHeight) {
        ftHeight = contentView.screenHeight;
        dbTop = ftHeight - v.getHeight();
      }
      v.layout(dbRight, dbTop, ftWidth, ftHeight);
      contentView.goback.layout(dbLeft, dbTop, dbWidth, ftHeight);
      contentView.webviewtool_y = (int)event.getRawY();
      contentView.change = true;
    }

    // Returning false lets the touched view still handle the event.
    return false;
  }

  private ContentShowView contentView;
  private ActionItem pageModel;
}
