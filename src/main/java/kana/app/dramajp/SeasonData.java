/*
 * Holds one season's id, date string and name, and derives its year and month by parsing the date
 * as dd/MM/yy.
 */
package kana.app.dramajp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SeasonData {
	public int seasonId;
	public String seasonDate;
	public String seasonName;
	public int year;
	public int month;
	private static final String TAG = "SeasonData";

	public SeasonData(int id, String date, String name) {
		this.seasonId = id;
		this.seasonDate = date;
		this.seasonName = name;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.TAIWAN);
		try {
			Date d = sdf.parse(this.seasonDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			this.year = calendar.get(Calendar.YEAR);
			// Calendar months start at 0, so "01/04/15" gives month 3 + 1 = 4 and year 2015. If
			// parsing fails, year and month stay 0.
			this.month = calendar.get(Calendar.MONTH) + 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
