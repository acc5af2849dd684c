/*
 * Formats and shifts dates in the "yyyy.MM.dd" display form. makePeriod joins two dates into an "a
 * ~ b" label. calDay and calLongDay step a dotted date back by a named span and return a string or
 * epoch milliseconds. Formatting uses the default locale and time zone.
 */
package io.pririvik.app.android.service;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.chrono.GregorianChronology;

public final class DayService
{
	public static String getToday()
	{
		final Date currentTime = new Date();
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		final String dateString = sdf.format(currentTime);
		
		return dateString;
	}

	/**
	 * Returns "" unless both arguments are non-empty; the first argument is placed before the "~".
	 */
	public static String makePeriod(String endMonth, String startMonth)
	{
		String period = "";

		if (!TextUtils.isEmpty(endMonth) && !TextUtils.isEmpty(startMonth))
		{

			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			try
			{
				// Dotted input is taken as already formatted and joined unchanged; otherwise both
				// must parse as yyyyMMdd.
				if (endMonth.contains(".") && startMonth.contains("."))
				{
					period = endMonth + " ~ " + startMonth;
				}
				else
				{
					Date endDate = sdf.parse(endMonth);
					Date startDate = sdf.parse(startMonth);

					final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");

					// Reassigned only after both parses succeed, so the catch branch joins the
					// originals.
					endMonth = sdf1.format(endDate);
					startMonth = sdf1.format(startDate);

					period = endMonth + " ~ " + startMonth;
				}
			}
			catch (final ParseException e)
			{
				LogService.e(e.getMessage());
				LogService.e("시간 변경 실패");

				// 변환 실패 시 원본 문자열 그대로 기간 생성
				period = endMonth + " ~ " + startMonth;
			}
		}

		return period;
	}

	/**
	 * inputDate needs at least three dot-separated integers or parsing throws; empty arguments or
	 * no dot give "".
	 */
	public static String calDay(String inputDate, String value)
	{
		String calDay = "";
		
		if(!TextUtils.isEmpty(inputDate) && !TextUtils.isEmpty(value))
		{
			if(inputDate.contains("."))
			{
				int year = Integer.parseInt(inputDate.split("\\.")[0]);
				int month = Integer.parseInt(inputDate.split("\\.")[1]);
				int day = Integer.parseInt(inputDate.split("\\.")[2]);
				
				Calendar cal = Calendar.getInstance();
				// Calendar months are 0-based. Month shifts clamp the day: the 31st moved back one
				// month into a 30-day month becomes the 30th.
				cal.set(year, month-1, day);

				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

				switch (value)
				{
					case "year":
						cal.add(Calendar.YEAR, -1);
						break;
						
					case "six":
						cal.add(Calendar.MONTH, -6);
						break;
						
					case "three":
						cal.add(Calendar.MONTH, -3);
						break;
						
					case "mon":
						cal.add(Calendar.MONTH, -1);
						break;
					
					// Six days back, so both dates together cover seven days.
					case "week":
						cal.add(Calendar.DAY_OF_MONTH, -6);
						break;
						
					case "day":
						cal.add(Calendar.DAY_OF_MONTH, 0);
						break;

					default:
						break;
				}

				calDay = sdf.format(cal.getTime());
				
				LogService.d(" 계산된 날짜 : " + calDay);
			}
		}
		
		return calDay;
	}
	
	/**
	 * Like calDay, but week subtracts seven days and day subtracts one; returns 0 for empty or
	 * dot-free input.
	 */
	public static Long calLongDay(String inputDate, String value)
	{
		long calDay = 0;
		
		if(!TextUtils.isEmpty(inputDate) && !TextUtils.isEmpty(value))
		{
			if(inputDate.contains("."))
			{
				int year = Integer.parseInt(inputDate.split("\\.")[0]);
				int month = Integer.parseInt(inputDate.split("\\.")[1]);
				int day = Integer.parseInt(inputDate.split("\\.")[2]);
				
				Calendar cal = Calendar.getInstance();
				
				cal.set(year, month-1, day);

				switch (value)
				{
					case "year":
						cal.add(Calendar.YEAR, -1);
						break;
						
					case "six":
						cal.add(Calendar.MONTH, -6);
						break;
						
					case "three":
						cal.add(Calendar.MONTH, -3);
						break;
						
					case "mon":
						cal.add(Calendar.MONTH, -1);
						break;
					
					case "week":
						cal.add(Calendar.DAY_OF_MONTH, -7);
						break;
						
					case "day":
						cal.add(Calendar.DAY_OF_MONTH, -1);
						break;

					default:
						break;
				}

				// Epoch milliseconds carrying the current time of day, since set changes only the
				// date fields.
				calDay = cal.getTime().getTime();
				
				LogService.d(" 계산된 long 날짜 : " + calDay);
			}
		}
		
		return calDay;
	}
	
	/**
	 * Month is 1-based here; out-of-range fields make the Joda LocalDate constructor throw.
	 */
	public static String makeDate(int year, int month, int day)
	{
		GregorianChronology gc = GregorianChronology.getInstance();
		LocalDate date = new LocalDate(year, month, day, gc);
		
		LogService.d("makeDate : " + date.toString("yyyy.MM.dd"));
		
		return date.toString("yyyy.MM.dd");
	}
}
