/*
 * Backs the search results list with three parallel lists of drama id, TC title and JP title, kept
 * equal in length and aligned by index. reloadData clears them, queries DataBaseHelper when the
 * keyword is non-empty and notifies the list. getView then builds or reuses an inner row view that
 * shows both titles and a thumbnail read from the app assets.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Integer> idArr = new ArrayList<Integer>();
	private ArrayList<String> titleTCArr = new ArrayList<String>();
	private ArrayList<String> titleJPArr = new ArrayList<String>();

	public SearchListAdapter(Context context) {
		mContext = context;
		// Starts empty, because an empty keyword skips the query.
		reloadData("");
	}
	
	/**
	 * keyword must not be null, since isEmpty is called on it. Errors from opening the database
	 * propagate to the caller.
	 */
	public void reloadData(String keyword){
		this.idArr.clear();
		this.titleTCArr.clear();
		this.titleJPArr.clear();
		if(!keyword.isEmpty()){
			DataBaseHelper myDbHelper = new DataBaseHelper(mContext);
			try {
				myDbHelper.openDataBase();
			} catch (SQLException sqle) {
				throw sqle;
			}
	
			ArrayList<TVData> tvList = myDbHelper.getDataBySearchName(keyword);
			for (int i = 0; i < tvList.size(); i++) {
				this.idArr.add(tvList.get(i).getId());
				this.titleTCArr.add(tvList.get(i).getNameTC());
				this.titleJPArr.add(tvList.get(i).getNameJP());
			}
		}
		notifyDataSetChanged();
	}
 
 
	@Override
	public int getCount() {
		return idArr.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself; callers that want the drama use getItemId instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The drama id, which list click handlers receive as their id argument.
		return idArr.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TVListView sv;
 
		if (convertView == null) {
			sv = new TVListView(mContext, idArr.get(position), titleTCArr.get(position), titleJPArr.get(position));
		} else {
			// Recycled views are rows this method built earlier, so the cast holds and the row is
			// refreshed in place.
			sv = (TVListView) convertView;
			sv.setIcon(idArr.get(position));
			sv.setTitleTC(titleTCArr.get(position));
			sv.setTitleJP(titleJPArr.get(position));
		}
		return sv;
	}
 
	private class TVListView extends RelativeLayout {
		private Context mContext;
		private ImageView thumbImage;
		private TextView titleTC;
		private TextView titleJP;
 
		public TVListView(Context context, int id, String titleTCStr, String titleJPStr) {
			super(context);
			mContext = context;
 
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.tvrow, this, true);
 
			thumbImage = (ImageView) findViewById(R.id.icon);
			titleTC = (TextView) findViewById(R.id.nameTC);
			titleJP = (TextView) findViewById(R.id.nameJP);
			
			setIcon(id);
			setTitleTC(titleTCStr);
			setTitleJP(titleJPStr);
			// Puts both titles in the selected state, which TextView requires before a marquee
			// ellipsis will scroll.
			titleTC.setSelected(true);
			titleJP.setSelected(true);
		}
 
		public void setTitleTC(String title) {
			titleTC.setText(title);
		}
 
		public void setTitleJP(String title) {
			titleJP.setText(title);
		}
 
		public void setIcon(int id) {
			try {
				AssetManager assetManager = mContext.getAssets();
				// Thumbnails are looked up by id: id 42 reads images/small/42s.jpg. A missing file
				// raises IOException and clears the image, so a recycled row shows no stale
				// picture.
				InputStream inputStream = assetManager.open("images/small/" + id + "s.jpg");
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
