/*
 * Binds each Media_files_object to one text row and passes taps on to one listener shared by every
 * instance. Em_FolderActivity gives the list through the constructor or OnUpdate and registers the
 * listener through clickListener. Each tap reports the row's position together with the tapped
 * view.
 */
package allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Adapter;

import allapp.videos.graphsoft.downloader.R;
import allapp.videos.graphsoft.downloader.hdvideoplayer.FM_Model.Media_files_object;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the entries of one folder: a folder shows its name, a video the file name of its path.
 */
public class My_files_Adapter extends RecyclerView.Adapter<My_files_Adapter.ViewHolder> {

    public interface onItemClickListener {
        void onItemClick(int position, View clickedView);
    }

    /**
     * Static, because Em_FolderActivity hands its listener to one adapter and shows the rows
     * through others.
     */
    private static onItemClickListener listener;
    /**
     * Null after the no-arg constructor, so such an instance can register the listener but cannot
     * inflate rows.
     */
    private Context context;
    /**
     * Starts empty, so an instance made with no list reports zero items.
     */
    private ArrayList<Media_files_object> mediaFiles = new ArrayList<Media_files_object>();

    public My_files_Adapter() {
    }

    public My_files_Adapter(Context context, Activity activity, ArrayList<Media_files_object> mediaFiles) {
        this.context = context;
        // Held by reference, so later changes to the caller's list show up after a notify call.
        this.mediaFiles = mediaFiles;
    }

    public void clickListener(onItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public void OnUpdate(ArrayList<Media_files_object> mediaFiles) {
        this.mediaFiles = mediaFiles;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_files_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Media_files_object mediaFile = mediaFiles.get(position);
        // A video row shows the last segment of its path, so "/storage/emulated/0/Movies/a.mp4"
        // reads "a.mp4"; a folder row shows its stored name.
        holder.name.setText(mediaFile.isVideodetails() ? new File(mediaFile.getVideodetails().filePath).getName() : mediaFile.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, not at bind time.
                // clickListener must have run on some instance before the first tap.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
        }
    }
}
