/*
 * Draws one year as four season buttons and turns a tap into a season id for the registered
 * listener. The YearData constructor inflates the row, labels each button and hides empty slots.
 * onClick maps the tapped button back to its YearData id.
 */
package kana.app.dramajp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class YearRowView extends LinearLayout implements View.OnClickListener {
	Button btnJan;
	Button btnApr;
	Button btnJul;
	Button btnOct;
	YearData yearData;
	OnSelectSeasonEventListener mListener;
	private static final String TAG = "YearRowView";

	/**
	 * Leaves the buttons, YearData and listener unset; only the YearData constructor wires the
	 * buttons to onClick.
	 */
	public YearRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YearRowView(Context context, YearData pYearData) {
		super(context);
		yearData = pYearData;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.yearrow, this, true);
		btnJan = (Button) findViewById(R.id.buttonJan);
		btnApr = (Button) findViewById(R.id.buttonApr);
		btnJul = (Button) findViewById(R.id.buttonJul);
		btnOct = (Button) findViewById(R.id.buttonOct);

		btnJan.setOnClickListener(this);
		btnApr.setOnClickListener(this);
		btnJul.setOnClickListener(this);
		btnOct.setOnClickListener(this);

		String yearStr = getResources().getString(R.string.year);
		String str = getResources().getString(R.string.season_jan);
		// Each label is the year, the year suffix string, a line break, then the season name. For
		// 2015 that is 2015 plus the suffix on the first line and the January label on the second.
		btnJan.setText(yearData.year + yearStr + "\n" + str);
		str = getResources().getString(R.string.season_apr);
		btnApr.setText(yearData.year + yearStr + "\n" + str);
		str = getResources().getString(R.string.season_jul);
		btnJul.setText(yearData.year + yearStr + "\n" + str);
		str = getResources().getString(R.string.season_oct);
		btnOct.setText(yearData.year + yearStr + "\n" + str);

		// INVISIBLE rather than GONE keeps the empty button's space, so the remaining buttons stay
		// in their columns.
		if (yearData.idJan == 0) {
			btnJan.setVisibility(View.INVISIBLE);
		}
		if (yearData.idApr == 0) {
			btnApr.setVisibility(View.INVISIBLE);
		}
		if (yearData.idJul == 0) {
			btnJul.setVisibility(View.INVISIBLE);
		}
		if (yearData.idOct == 0) {
			btnOct.setVisibility(View.INVISIBLE);
		}
	}

	public void setSelectSeasonEventListener(OnSelectSeasonEventListener eventListener) {
		this.mListener = eventListener;
	}

	@Override
	public void onClick(View v) {
		Button btn = (Button) v;
		// Stays 0 if the view matches none of the four buttons.
		int seasonId = 0;
		if (btn.getId() == btnJan.getId()) {
			seasonId = yearData.idJan;
		} else if (btn.getId() == btnApr.getId()) {
			seasonId = yearData.idApr;
		} else if (btn.getId() == btnJul.getId()) {
			seasonId = yearData.idJul;
		} else if (btn.getId() == btnOct.getId()) {
			seasonId = yearData.idOct;
		}
		Log.d(TAG, "seasonId =" + seasonId);
		// Without a listener the click is only logged.
		if (mListener != null) {
			mListener.onEvent(seasonId);
		}
	}
}
