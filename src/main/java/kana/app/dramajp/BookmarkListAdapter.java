/*
 * Feeds the bookmark list from three parallel lists holding the id, TC title and JP title of each
 * row. reloadData reads the bookmarked id strings through AppConfig, looks them up with
 * DataBaseHelper and refills the lists. Each row is a TVListView that shows a thumbnail from the
 * assets and the two titles. A row's remove button rewrites the stored bookmark list and calls
 * reloadData, so the list shrinks at once.
 */
package kana.app.dramajp;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BookmarkListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index i of idArr, titleTCArr and titleJPArr describes the same row, and reloadData is the
     * only place that fills them, so the three stay the same length.
     */
    private ArrayList<Integer> idArr = new ArrayList<Integer>();
    private ArrayList<String> titleTCArr = new ArrayList<String>();
    private ArrayList<String> titleJPArr = new ArrayList<String>();

    public BookmarkListAdapter(Context c) {
        mContext = c;
        // load bookmarked items from preferences
        reloadData();
    }

    public void reloadData() {
        idArr.clear();
        titleTCArr.clear();
        titleJPArr.clear();
        // A new helper is opened on each reload, and an SQLException from opening it is rethrown
        // to the caller unchanged.
        DataBaseHelper myDbHelper = new DataBaseHelper(mContext);
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        ArrayList<String> list = AppConfig.getStringArrayPref(mContext);
        // ArrayList.toString gives "[12, 7]" for ids 12 and 7, and stripping the brackets leaves
        // "12, 7", the comma-separated form passed to getDataByIds. An empty bookmark list becomes
        // an empty string.
        String ids = list.toString().replace("[", "").replace("]", "");
        ArrayList<TVData> tvList = myDbHelper.getDataByIds(ids);
        // Rows take the order in which getDataByIds returns them.
        for (int i=0; i<tvList.size(); i++) {
            idArr.add(tvList.get(i).getId());
            titleTCArr.add(tvList.get(i).getNameTC());
            titleJPArr.add(tvList.get(i).getNameJP());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return idArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers that need the drama id use getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The drama id, which BookmarkListActivity forwards as DATA_ID.
        return idArr.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TVListView pi;
        // A new row inflates its layout, while a recycled one has its id, image and titles
        // swapped for the new position.
        if (convertView == null) {
            pi = new TVListView(mContext, idArr.get(position), titleTCArr.get(position), titleJPArr.get(position));
        } else {
            pi = (TVListView) convertView;
            pi.idStr = String.valueOf(idArr.get(position));
            pi.setIcon(idArr.get(position));
            pi.setTitleTC(titleTCArr.get(position));
            pi.setTitleJP(titleJPArr.get(position));
        }
        return pi;
    }


    private class TVListView extends RelativeLayout {
        private TextView titleTC, titleJP;
        private ImageView thumbImage;
        private Button btnRemove;
        private String idStr;
        private Context mContext;

        public TVListView(Context context, int id, String titleTCStr, String titleJPStr) {
            super(context);
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.bookmarkrow, this, true);

            thumbImage = (ImageView) findViewById(R.id.icon);
            titleTC = (TextView) findViewById(R.id.nameTC);
            titleJP = (TextView) findViewById(R.id.nameJP);

            // Kept as a string because the stored bookmark list holds ids as strings, so
            // remove(idStr) matches by equals.
            idStr = String.valueOf(id);
            setIcon(id);
            setTitleTC(titleTCStr);
            setTitleJP(titleJPStr);

            titleTC.setSelected(true);
            titleJP.setSelected(true);

            btnRemove = (Button)findViewById(R.id.buttonRemove);
            if (btnRemove !=null ) {
                btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads, edits and rewrites the whole stored list, and removing the last
                        // id makes setStringArrayPref clear the key.
                        ArrayList<String> list = AppConfig.getStringArrayPref(mContext);
                        list.remove(idStr);
                        AppConfig.setStringArrayPref(mContext, list);
                        // Calls the enclosing adapter's reloadData, which already notifies the
                        // list itself.
                        reloadData();
                        notifyDataSetChanged();
                    }
                });
            }
            // Fix RelativeLayout not take over the Click event problem.
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        public void setTitleTC(String title) {
            titleTC.setText(title);
        }

        public void setTitleJP(String title) {
            titleJP.setText(title);
        }

        public void setIcon(int id) {
            // For id 12 this opens images/small/12s.jpg in the assets. If the file is missing, the
            // IOException is logged and the ImageView is cleared.
            String imgPath = "images/small/" + id + "s.jpg";
            try {
                AssetManager assetManager = mContext.getAssets();
                InputStream inputStream = assetManager.open(imgPath);
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                thumbImage.setImageBitmap(bmp);
            } catch (IOException e) {
                e.printStackTrace();
                thumbImage.setImageBitmap(null);
            }
        }

    }

}
