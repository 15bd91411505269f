/*
 * Binds the file name and size text onto a FileMessageContentViewHolder, after the superclass
 * binding. A debounced click on the file icon is forwarded to the holder's onClick. unbind nulls
 * the text fields, removes the icon's listener and then lets the superclass unbind. A second call
 * throws.
 */
package live.wildfire.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiqiu.top.R;

public class FileMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private live.wildfire.chat.kit.conversation.message.viewholder.FileMessageContentViewHolder target;

  private View imageView;

  @UiThread
  public FileMessageContentViewHolder_ViewBinding(final live.wildfire.chat.kit.conversation.message.viewholder.FileMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.fileSizeTextView, "field 'sizeTextView'", TextView.class);
    // The icon is bound for its click only and gets no field on the holder. This binding keeps the
    // view itself so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
    imageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    live.wildfire.chat.kit.conversation.message.viewholder.FileMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.sizeTextView = null;

    imageView.setOnClickListener(null);
    imageView = null;

    super.unbind();
  }
}
