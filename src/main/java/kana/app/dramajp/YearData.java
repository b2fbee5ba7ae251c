/*
 * One year of the home grid: an id and a name for each season starting in January, April, July and
 * October. An id of 0 marks a missing season, and YearRowView hides that button.
 */
package kana.app.dramajp;

public class YearData {
	public int year = 0;
	public int idJan = 0;
	public int idApr = 0;
	public int idJul = 0;
	public int idOct = 0;

	public String nameJan = "";
	public String nameApr = "";
	public String nameJul = "";
	public String nameOct = "";

	public YearData(int pYear) {
		year = pYear;
	}

	@Override
	public String toString() {
		String s = "";
		s = "year: " + this.year;
		String s1 = "idJan: " + this.idJan;
		String s2 = "idApr: " + this.idApr;
		String s3 = "idJul: " + this.idJul;
		String s4 = "idOct: " + this.idOct;
		s = s + "," + s1 + "," + s2 + "," + s3 + "," + s4;

		return s;
	}
}
