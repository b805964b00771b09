/*
 * A RecyclerView adapter that shows each CharSequence of a list in its own TextView row inflated
 * from row_html_text. The list is used as passed in, and a null list shows no rows.
 */
package bayer.pillreminder.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.qlairaApp.R;

import java.util.List;

public class HtmlTextAdapter extends RecyclerView.Adapter<HtmlTextAdapter.HtmlTextViewHolder> {

    /**
     * Stored as given. Changing it later needs a notify call before the view updates.
     */
    private List<CharSequence> messages;

    public static class HtmlTextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public HtmlTextViewHolder(TextView tv) {
            super(tv);
            this.textView = tv;
        }
    }


    public HtmlTextAdapter(List<CharSequence> messages) {
        this.messages = messages;
    }

    @Override
    public HtmlTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The root of row_html_text must be a TextView, or this cast fails. attachToRoot is false
        // because RecyclerView adds the row itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_html_text, parent, false);
        HtmlTextViewHolder holder = new HtmlTextViewHolder(tv);

        return holder;
    }

    @Override
    public void onBindViewHolder(HtmlTextViewHolder holder, int position) {

        // Passing a CharSequence instead of a String keeps any spans, so styled text shows as
        // formatted.
        holder.textView.setText(this.messages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so a null list is never indexed in onBindViewHolder.
        return messages != null ? this.messages.size() : 0;
    }
}
