/*
 * Reads, counts, updates and deletes calendar-day rows (PRCalendarDate) through ORMLite query,
 * delete and count builders, turning each date into a range on the "date" column. Most methods
 * first widen a date to a span (one whole day, a Monday-to-Sunday week, or a window of days around
 * it) and pass every bound through PRCalendarDate.getStandardDate before comparing. The period
 * helpers chain: a first-date lookup finds a row flagged isFirstDate, then
 * doGetNearestLastDateMenstruation searches up to nine days past it for an isLastDate row;
 * doQueryIsPeriodDate and both bleeding counts build on that pair. SQLExceptions come back wrapped
 * in RuntimeException, so callers handle no checked exceptions.
 */
package bayer.pillreminder.database;

import android.content.Context;
import android.util.Log;

import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.pill.PillState;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are PRCalendarDate with Integer keys; queryBuilder, query, queryForEq, countOf-backed
 * builders and doCreateOrUpdate are inherited through DaoImpl.
 */
public class CalendarDao extends DaoImpl<PRCalendarDate, Integer> {

	/**
	 * Passes the entity class to DaoImpl; an SQLException from that setup reaches the caller
	 * unwrapped, unlike in the query methods.
	 */
	public CalendarDao(Context context) throws SQLException {
		super(context, PRCalendarDate.class);
	}

	/**
	 * Query for today
	 */
	public PRCalendarDate doQueryForToday() {
		// Same result as doQueryForTimeMillis, so it may be a new, unsaved row.
		return doQueryForTimeMillis();
	}

	/**
	 * Query for current time
	 */
	public PRCalendarDate doQueryForTimeMillis() {
		Calendar cal = Calendar.getInstance();
		return doQueryForDate(cal.getTime());
	}

	/**
	 * Query for date
	 * 
	 * @param date
	 */
	public PRCalendarDate doQueryForDate(Date date) {

		try {
			// dateInstance is both the base for the day bounds and the date given to the new row
			// when nothing is stored for that day.
			Date dateInstance = PRCalendarDate.getStandardDate(date.getTime());

			Calendar cal = Calendar.getInstance();
			cal.setTime(dateInstance);
			// Zeroing every time field gives 00:00:00.000, and setting them to their maximum gives
			// 23:59:59.999 as an inclusive end; e.g. 14:30 on the 5th becomes the 5th 00:00:00.000
			// to the 5th 23:59:59.999, so any stored time that day matches.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			Date start = cal.getTime();
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 999);
			Date end = cal.getTime();

			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			// ORMLite's where methods push clauses onto one stack; the bare and() between le and
			// ge joins them into a single inclusive range.
			Where<PRCalendarDate, Integer> where = qb.where();

			where.le("date", PRCalendarDate.getStandardDate(end.getTime()));

			where.and();

			where.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			// With several rows on one day, the last in the returned list wins; no ordering is
			// requested, so that is the database's order. When none match, a new row is only
			// constructed here, not stored; the caller must save it to keep it.
			if (calendars != null && calendars.size() != 0) {
				return calendars.get(calendars.size() - 1);
			} else {
				// no calendar instance, create one
				return new PRCalendarDate(dateInstance);
			}
		} catch (SQLException e) {
			// Wraps the checked SQLException so callers need no throws clause.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Query for year
	 * 
	 * @param year
	 */
	public List<PRCalendarDate> doQueryForYear(int year) {
		try {
			// Exact match on the stored year column; an empty list means no rows for that year.
			return queryForEq("year", year);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Query for specified month in specified year
	 * 
	 * @param month
	 * @param year
	 */
	public List<PRCalendarDate> doQueryForMonth(int month, int year) {
		try {
			// queryForFieldValues ANDs every map entry, so a row must match both the year and the
			// month.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("year", year);
			map.put("month", month);
			return queryForFieldValues(map);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Query for the week containing specified date
	 * 
	 * @param date
	 */
	public List<PRCalendarDate> doQueryForWeek(Date date) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			// Turns DAY_OF_WEEK (Sunday=1 … Saturday=7) into days since Monday: Monday 2 → 0,
			// Saturday 7 → 5, Sunday 1 → 6. Stepping back that many days reaches the Monday, and
			// adding 6 reaches the Sunday, so the range runs Monday to Sunday inclusive.
			int dayInWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			calendar.add(Calendar.DATE, dayInWeek * -1);
			Date start = calendar.getTime();
			calendar.add(Calendar.DATE, 6);
			Date end = calendar.getTime();

			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.le("date", PRCalendarDate.getStandardDate(end.getTime()));

			where.and();

			where.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

			// No extra filter or ordering: every row in the week is returned, possibly an empty
			// list.
			return query(qb.prepare());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Looks for an isLastDate row from the given calendar's instant to the end of the ninth day
	 * after it; e.g. from the 10th at 08:00 the window closes on the 19th at 23:59:59.999. The
	 * calendar is cloned so the caller's copy is left unchanged.
	 */
	public PRCalendarDate doGetNearestLastDateMenstruation(Calendar newFirstCalendar) {
		try {
			Calendar endCalendar = (Calendar) newFirstCalendar.clone();
			endCalendar.add(Calendar.DAY_OF_MONTH, 9);
			endCalendar.set(Calendar.HOUR_OF_DAY, 23);
			endCalendar.set(Calendar.MINUTE, 59);
			endCalendar.set(Calendar.SECOND, 59);
			endCalendar.set(Calendar.MILLISECOND, 999);
			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.le("date", PRCalendarDate.getStandardDate(endCalendar.getTimeInMillis()));

			where.and();
			where.ge("date", PRCalendarDate.getStandardDate(newFirstCalendar.getTimeInMillis()));

			where.and();
			where.eq("isLastDate", Boolean.TRUE);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			if (calendars != null && calendars.size() != 0) {
				// Returns the first row listed, or null when none; no order is requested, so with
				// several matches the database decides which one comes back.
				return calendars.get(0);
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Nearest upcoming appointment: rows flagged isDoctor dated at or after now, sorted ascending
	 * so the first is the earliest, or null when there is none.
	 */
	public PRCalendarDate doGetNearestAppointment() {
		try {
			// The current instant is compared as is, without getStandardDate, unlike the other
			// range queries here.
			Calendar endCalendar = Calendar.getInstance();

			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.ge("date", endCalendar.getTime());

			where.and();
			where.eq("isDoctor", Boolean.TRUE);

			qb.orderBy("date", true);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			if (calendars != null && calendars.size() != 0) {
				return calendars.get(0);
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Searches for an isFirstDate row from nine days before the given day's midnight to the end of
	 * the tenth day after it; e.g. given the 15th, the window runs from the 6th 00:00 to the 25th
	 * 23:59:59.999. Returns the first match or null.
	 */
	public PRCalendarDate doGetNearestFirstDateMenstruation(Calendar newFirstCalendar) {
		try {
			// Cloned so the caller's calendar keeps its own time fields.
			Calendar startOfDay = (Calendar) newFirstCalendar.clone();
			startOfDay.set(Calendar.HOUR_OF_DAY, 0);
			startOfDay.set(Calendar.MINUTE, 0);
			startOfDay.set(Calendar.SECOND, 0);
			startOfDay.set(Calendar.MILLISECOND, 0);

			Calendar startCalendar = (Calendar) startOfDay.clone();
			startCalendar.add(Calendar.DAY_OF_MONTH, -9);

			Calendar endCalendar = (Calendar) startOfDay.clone();
			endCalendar.add(Calendar.DAY_OF_MONTH, 10);
			endCalendar.set(Calendar.HOUR_OF_DAY, 23);
			endCalendar.set(Calendar.MINUTE, 59);
			endCalendar.set(Calendar.SECOND, 59);
			endCalendar.set(Calendar.MILLISECOND, 999);
			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.ge("date", PRCalendarDate.getStandardDate(startCalendar.getTimeInMillis()));

			where.and();
			where.le("date", PRCalendarDate.getStandardDate(endCalendar.getTimeInMillis()));

			where.and();
			where.eq("isFirstDate", Boolean.TRUE);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			if (calendars != null && calendars.size() != 0) {
				return calendars.get(0);
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same search as doGetNearestFirstDateMenstruation with a wider window of 13 days each way;
	 * e.g. given the 15th, from the 2nd 00:00 to the 28th 23:59:59.999. Both bleeding counts use
	 * this one to find the period near each bound of their windows.
	 */
	public PRCalendarDate doGetAllNearestFirstDateMenstruation(Calendar newFirstCalendar) {
		try {
			Calendar startOfDay = (Calendar) newFirstCalendar.clone();
			startOfDay.set(Calendar.HOUR_OF_DAY, 0);
			startOfDay.set(Calendar.MINUTE, 0);
			startOfDay.set(Calendar.SECOND, 0);
			startOfDay.set(Calendar.MILLISECOND, 0);

			Calendar startCalendar = (Calendar) startOfDay.clone();
			startCalendar.add(Calendar.DAY_OF_MONTH, -13);

			Calendar endCalendar = (Calendar) startOfDay.clone();
			endCalendar.add(Calendar.DAY_OF_MONTH, 13);
			endCalendar.set(Calendar.HOUR_OF_DAY, 23);
			endCalendar.set(Calendar.MINUTE, 59);
			endCalendar.set(Calendar.SECOND, 59);
			endCalendar.set(Calendar.MILLISECOND, 999);
			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.ge("date", PRCalendarDate.getStandardDate(startCalendar.getTimeInMillis()));

			where.and();
			where.le("date", PRCalendarDate.getStandardDate(endCalendar.getTimeInMillis()));

			where.and();
			where.eq("isFirstDate", Boolean.TRUE);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			if (calendars != null && calendars.size() != 0) {
				return calendars.get(0);
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Query for specified time range
	 * 
	 * @param startTime
	 * @param endTime
	 */
	public List<PRCalendarDate> doQueryForRange(Date startTime, Date endTime) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startTime);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date start = calendar.getTime();
			calendar.setTime(endTime);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date end = calendar.getTime();

			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.le("date", PRCalendarDate.getStandardDate(end.getTime()));

			where.and();

			where.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

			// Unlike the week and day queries, results here come back sorted by date ascending.
			qb.orderBy("date", true);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			return calendars;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Query for number of missed pill since specified time
	 * 
	 * @param time
	 */
	public int doQueryMissedPillWindow(Date time) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(time);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date start = calendar.getTime();
			calendar.setTime(new Date());
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date end = calendar.getTime();

			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.le("date", PRCalendarDate.getStandardDate(end.getTime()));

			where.and();
			where.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

			where.and();
			where.eq("pillState", PillState.PILL_STATE_NORMAL_FORGOT);

			// Counts rows from the given day up to today whose pillState is
			// PILL_STATE_NORMAL_FORGOT; countOf returns a long, narrowed to int.
			return (int) qb.countOf();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Counts rows from the given day up to today whose menstruationState is anything other than
	 * NONE.
	 */
	public int doQueryBleedingFromDate(Date time) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(time);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date start = calendar.getTime();
			calendar.setTime(new Date());
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date end = calendar.getTime();

			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.le("date", PRCalendarDate.getStandardDate(end.getTime()));

			where.and();
			where.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

			where.and();
			where.ne("menstruationState", MenstruationState.NONE);

			return (int) qb.countOf();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * True when time lies inside a period: the row doFindFirstDateInPrevious finds within the 15
	 * days up to time gives the start, the isLastDate row within nine days after that start gives
	 * the end, and time must fall between the start's midnight and the end's 23:59:59.999. False
	 * when either row is missing.
	 */
	public boolean doQueryIsPeriodDate(Date time) {
		PRCalendarDate prevFirstDate = doFindFirstDateInPrevious(time);
		if (prevFirstDate != null) {
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(prevFirstDate.getDate());
			startCalendar.set(Calendar.HOUR, 0);
			startCalendar.set(Calendar.MINUTE, 0);
			startCalendar.set(Calendar.SECOND, 0);
			startCalendar.set(Calendar.MILLISECOND, 0);

			// find last date first
			PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
			if (prevLastDate != null) {
				// check if date is inside
				Calendar endCalendar = Calendar.getInstance();
				endCalendar.setTime(prevLastDate.getDate());
				endCalendar.set(Calendar.HOUR_OF_DAY, 23);
				endCalendar.set(Calendar.MINUTE, 59);
				endCalendar.set(Calendar.SECOND, 59);
				endCalendar.set(Calendar.MILLISECOND, 999);

				// Both bounds are inclusive, so the first and last days themselves count as
				// inside.
				if (time.getTime() >= startCalendar.getTimeInMillis()
						&& time.getTime() <= endCalendar.getTimeInMillis()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Counts SEVERE menstruation rows lying in the startTime–endTime window and inside a period
	 * found near either bound, optionally OR'd with the same test for the hormone window.
	 * ORMLite's Where keeps a stack of clauses: each ge(...).and().le(...) chain pushes one period
	 * range, dateRangeCount records how many are waiting, and and(2) or or(2) pop the top two and
	 * push their combination.
	 */
	public int doQueryHeavyBleedingWindow(Date startTime, Date endTime, Date startHormone, Date endHormone) {
		try {

			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			Calendar calendar = Calendar.getInstance();

			// number of menstruation ranges pushed onto the where clause stack
			int dateRangeCount = 0;
			// Set once a hormone clause is on the stack, so it is OR'd with the main clause before
			// the SEVERE test is added.
			boolean hormoneRangeAdded = false;

			calendar.setTime(startTime);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date start = calendar.getTime();
			calendar.setTime(endTime);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date end = calendar.getTime();

			// A fresh calendar keeps startTime's time of day, unlike the trimmed bounds above.
			calendar = Calendar.getInstance();
			calendar.setTime(startTime);
			// Period nearest startTime: its first date within 13 days, then its last date within
			// nine days after that.
			PRCalendarDate prevFirstDate = doGetAllNearestFirstDateMenstruation(calendar);
			if (prevFirstDate != null) {
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTime(prevFirstDate.getDate());

				// find last date first
				PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
				if (prevLastDate != null) {
					where.ge("date", PRCalendarDate.getStandardDate(prevFirstDate.getDate().getTime())).and()
							.le("date", PRCalendarDate.getStandardDate(prevLastDate.getDate().getTime()));
					dateRangeCount = 1;
				}
			}
			calendar = Calendar.getInstance();
			calendar.setTime(endTime);
			// Same lookup for the period nearest endTime; it may find the same period as the
			// startTime lookup did.
			prevFirstDate = doGetAllNearestFirstDateMenstruation(calendar);
			if (prevFirstDate != null) {
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTime(prevFirstDate.getDate());

				// find last date first
				PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
				if (prevLastDate != null) {
					where.ge("date", PRCalendarDate.getStandardDate(prevFirstDate.getDate().getTime())).and()
							.le("date", PRCalendarDate.getStandardDate(prevLastDate.getDate().getTime()));
					dateRangeCount++;
				} else if (dateRangeCount == 0) {
					// A first day with no last day yet is no period: nothing matches, as when none is found.
					where.gt("date", endTime);
				}
			} else if (dateRangeCount == 1) {
				where.and();
				where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
						.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

				// Only the start-side period exists: the bare and() above already joined it with
				// the window into one clause, so the count drops to zero and the join below is
				// skipped.
				dateRangeCount--;
			} else {
				where.gt("date", endTime);
			}

			// Joins the waiting ranges with the window; e.g. two periods give stack [R1, R2] →
			// or(2) → [R1 OR R2] → push window W → and(2) → [(R1 OR R2) AND W], while one period
			// gives [R AND W].
			if (dateRangeCount == 1) {
				where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
						.ge("date", PRCalendarDate.getStandardDate(start.getTime()));
				where.and(2);
			} else if (dateRangeCount == 2) {
				where.or(2);
				where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
						.ge("date", PRCalendarDate.getStandardDate(start.getTime()));
				where.and(2);
			}

			// hormone date
			if (startHormone != null && endHormone != null) {
				// Reset so the hormone window keeps its own count; the main clause stays lower on
				// the stack.
				dateRangeCount = 0;

				calendar.setTime(startHormone);
				// no hour:minutes
				calendar.set(Calendar.HOUR, 0);
				calendar.set(Calendar.MINUTE, 0);
				start = calendar.getTime();
				calendar.setTime(endHormone);
				// no hour:minutes
				calendar.set(Calendar.HOUR, 0);
				calendar.set(Calendar.MINUTE, 0);
				end = calendar.getTime();

				calendar = Calendar.getInstance();
				calendar.setTime(startHormone);
				// The hormone window repeats the same period search for each of its bounds.
				prevFirstDate = doGetAllNearestFirstDateMenstruation(calendar);
				if (prevFirstDate != null) {
					Calendar startCalendar = Calendar.getInstance();
					startCalendar.setTime(prevFirstDate.getDate());

					// find last date first
					PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
					if (prevLastDate != null) {
						where.ge("date", PRCalendarDate.getStandardDate(prevFirstDate.getDate().getTime())).and()
								.le("date", PRCalendarDate.getStandardDate(prevLastDate.getDate().getTime()));
						dateRangeCount = 1;
					}
				}
				calendar = Calendar.getInstance();
				calendar.setTime(endHormone);
				prevFirstDate = doGetAllNearestFirstDateMenstruation(calendar);
				if (prevFirstDate != null) {
					Calendar startCalendar = Calendar.getInstance();
					startCalendar.setTime(prevFirstDate.getDate());

					// find last date first
					PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
					if (prevLastDate != null) {
						where.ge("date", PRCalendarDate.getStandardDate(prevFirstDate.getDate().getTime())).and()
								.le("date", PRCalendarDate.getStandardDate(prevLastDate.getDate().getTime()));
						dateRangeCount++;
					}
				} else if (dateRangeCount == 1) {
					where.and();
					where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
							.ge("date", PRCalendarDate.getStandardDate(start.getTime()));

					hormoneRangeAdded = true;
				}

				if (dateRangeCount == 1) {
					where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
							.ge("date", PRCalendarDate.getStandardDate(start.getTime()));
					where.and(2);
					hormoneRangeAdded = true;
				} else if (dateRangeCount == 2) {
					where.or(2);
					where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
							.ge("date", PRCalendarDate.getStandardDate(start.getTime()));
					where.and(2);
					hormoneRangeAdded = true;
				}
			}

			// ORs the hormone clause with the main window clause, so a severe day may fall in
			// either window; the SEVERE test then applies to the union.
			if (hormoneRangeAdded) {
				where.or(2);
			}
			where.and().eq("menstruationState", MenstruationState.SEVERE);

			// Logs the generated SQL at info level.
			Log.i("QueryHeavyBleeding: ", qb.prepareStatementString());

			return (int) qb.countOf();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Query for number of bleeding days with normally taken pill within
	 * specified time ranges, outside the nearest menstruation periods
	 * 
	 * @param startTime
	 * @param endTime
	 * @param startHormone
	 * @param endHormone
	 */
	public int doQueryBleedingWithinHormone(Date startTime, Date endTime, Date startHormone, Date endHormone) {
		try {

			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			Calendar calendar = Calendar.getInstance();

			// Number of exclusion clauses pushed, zero to four; the final and(countDateRange + 1)
			// needs it to pop all of them together with the main clause.
			int countDateRange = 0;

			calendar.setTime(startTime);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date start = calendar.getTime();
			calendar.setTime(endTime);
			// no hour:minutes
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.MINUTE, 0);
			Date end = calendar.getTime();

			calendar = Calendar.getInstance();
			calendar.setTime(startTime);
			PRCalendarDate prevFirstDate = doGetAllNearestFirstDateMenstruation(calendar);
			if (prevFirstDate != null) {
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTime(prevFirstDate.getDate());

				// find last date first
				PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
				// Each found period pushes one clause, "date before its first day OR after its
				// last day", which keeps only days outside that period.
				if (prevLastDate != null) {
					where.lt("date", PRCalendarDate.getStandardDate(prevFirstDate.getDate().getTime())).or()
							.gt("date", PRCalendarDate.getStandardDate(prevLastDate.getDate().getTime()));
					countDateRange++;
				}
			}
			calendar = Calendar.getInstance();
			calendar.setTime(endTime);
			prevFirstDate = doGetAllNearestFirstDateMenstruation(calendar);
			if (prevFirstDate != null) {
				Calendar startCalendar = Calendar.getInstance();
				startCalendar.setTime(prevFirstDate.getDate());

				// find last date first
				PRCalendarDate prevLastDate = doGetNearestLastDateMenstruation(startCalendar);
				if (prevLastDate != null) {
					where.lt("date", PRCalendarDate.getStandardDate(prevFirstDate.getDate().getTime())).or()
							.gt("date", PRCalendarDate.getStandardDate(prevLastDate.getDate().getTime()));
					countDateRange++;
				}
			}

			// hormone date
			if (startHormone != null && endHormone != null) {
				// The hormone bounds can add up to two more exclusions, found with the same period
				// search.
				calendar = Calendar.getInstance();
				calendar.setTime(startHormone);
				PRCalendarDate prevFirstDateHormone = doGetAllNearestFirstDateMenstruation(calendar);
				if (prevFirstDateHormone != null) {
					Calendar startCalendarHormone = Calendar.getInstance();
					startCalendarHormone.setTime(prevFirstDateHormone.getDate());

					// find last date first
					PRCalendarDate prevLastDateHormone = doGetNearestLastDateMenstruation(startCalendarHormone);
					if (prevLastDateHormone != null) {
						where.lt("date", PRCalendarDate.getStandardDate(prevFirstDateHormone.getDate().getTime())).or()
								.gt("date", PRCalendarDate.getStandardDate(prevLastDateHormone.getDate().getTime()));
						countDateRange++;
					}
				}
				calendar = Calendar.getInstance();
				calendar.setTime(endHormone);
				prevFirstDateHormone = doGetAllNearestFirstDateMenstruation(calendar);
				if (prevFirstDateHormone != null) {
					Calendar startCalendarHormone = Calendar.getInstance();
					startCalendarHormone.setTime(prevFirstDateHormone.getDate());

					// find last date first
					PRCalendarDate prevLastDateHormone = doGetNearestLastDateMenstruation(startCalendarHormone);
					if (prevLastDateHormone != null) {
						where.lt("date", PRCalendarDate.getStandardDate(prevFirstDateHormone.getDate().getTime())).or()
								.gt("date", PRCalendarDate.getStandardDate(prevLastDateHormone.getDate().getTime()));
						countDateRange++;
					}
				}

				calendar.setTime(startHormone);
				// no hour:minutes
				calendar.set(Calendar.HOUR, 0);
				calendar.set(Calendar.MINUTE, 0);
				Date startD1 = calendar.getTime();
				calendar.setTime(endHormone);
				// no hour:minutes
				calendar.set(Calendar.HOUR, 0);
				calendar.set(Calendar.MINUTE, 0);
				// The two window clauses are built as the arguments of or(), which pops them and
				// pushes their union; the pillState and menstruationState tests are then chained
				// on with and().
				Date endD2 = calendar.getTime();

				where.or(where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
						.ge("date", PRCalendarDate.getStandardDate(start.getTime())),
						where.le("date", PRCalendarDate.getStandardDate(endD2.getTime())).and()
								.ge("date", PRCalendarDate.getStandardDate(startD1.getTime())))
						.and().eq("pillState", PillState.PILL_STATE_NORMAL_TAKEN).and()
						.ne("menstruationState", MenstruationState.NONE);
			} else {
				where.le("date", PRCalendarDate.getStandardDate(end.getTime())).and()
						.ge("date", PRCalendarDate.getStandardDate(start.getTime())).and()
						.eq("pillState", PillState.PILL_STATE_NORMAL_TAKEN).and()
						.ne("menstruationState", MenstruationState.NONE);
			}

			// join the excluded ranges with the main clause
			if (countDateRange > 0) {
				where.and(countDateRange + 1);
			}

			// With two exclusions the join above is and(3), leaving one clause: outside period 1
			// AND outside period 2 AND the main clause; with none found only the main clause is
			// counted.
			return (int) qb.countOf();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Looks back 15 days from date's exact instant for isFirstDate rows and returns the last one
	 * listed, or null when there is none.
	 */
	public PRCalendarDate doFindFirstDateInPrevious(Date date) {
		try {
			Calendar self = Calendar.getInstance();
			self.setTime(date);
			Calendar startCalendar = (Calendar) self.clone();
			startCalendar.add(Calendar.DAY_OF_MONTH, -15);

			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.ge("date", PRCalendarDate.getStandardDate(startCalendar.getTimeInMillis()));

			where.and();
			where.le("date", PRCalendarDate.getStandardDate(self.getTimeInMillis()));

			where.and();
			where.eq("isFirstDate", Boolean.TRUE);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			if (calendars != null && calendars.size() != 0) {
				return calendars.get(calendars.size() - 1);

			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Looks forward 28 days from the given instant for isFirstDate rows and returns the last one
	 * listed, or null.
	 */
	public PRCalendarDate doFindFirstDateInRange(Date dateFromFile) {
		try {
			Calendar self = Calendar.getInstance();
			self.setTime(dateFromFile);
			Calendar endCalendar = (Calendar) self.clone();
			endCalendar.add(Calendar.DAY_OF_MONTH, 28);

			// translate time to date range
			QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
			Where<PRCalendarDate, Integer> where = qb.where();

			where.ge("date", PRCalendarDate.getStandardDate(self.getTimeInMillis()));

			where.and();
			where.le("date", PRCalendarDate.getStandardDate(endCalendar.getTimeInMillis()));

			where.and();
			where.eq("isFirstDate", Boolean.TRUE);

			PreparedQuery<PRCalendarDate> preparedQuery = qb.prepare();
			List<PRCalendarDate> calendars = query(preparedQuery);

			if (calendars != null && calendars.size() != 0) {
				return calendars.get(calendars.size() - 1);

			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Delete data from specified time
	 * 
	 * @param time
	 */
	public void doDeleteFromDate(Date time) {
		// A null time deletes nothing; otherwise every row dated at or after the standardised time
		// is removed.
		if (time != null) {
			try {
				DeleteBuilder<PRCalendarDate, Integer> db = deleteBuilder();
				Where<PRCalendarDate, Integer> where = db.where();
				where.ge("date", PRCalendarDate.getStandardDate(time.getTime()));

				delete(db.prepare());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Clears pillState on every row from the start of the given day onward, then writes them back
	 * in one doCreateOrUpdate call; a null time or an empty result changes nothing.
	 */
	public void clearStatusPillFromDate(Date time) {
		if (time != null) {
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(time);

				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);

				QueryBuilder<PRCalendarDate, Integer> qb = queryBuilder();
				Where<PRCalendarDate, Integer> where = qb.where();

				where.ge("date", PRCalendarDate.getStandardDate(calendar.getTimeInMillis()));

				List<PRCalendarDate> calendars = query(qb.prepare());
				if (calendars != null && calendars.size() > 0) {
					for (int i = 0; i < calendars.size(); i++) {
						calendars.get(i).setPillState(null);
					}

					doCreateOrUpdate(calendars);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
