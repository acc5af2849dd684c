package io.pririvik.app.android.service;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterService implements InputFilter
{
	private Pattern mPattern;

	public FilterService(final int digits, final int precision)
	{
		/**
		 * "[0-9]{0, length}+((\\.[0-9]{0, point})?)||(\\.)?"
		 * [0-9]{0, length} : 0-9 의 숫자를 digits - 1 자리수만큼 표시 가능
		 * \\. : . 표시 가능
		 * [0-9]{0, point} : 0-9의 숫자를 소수점 뒤에 precision - 1 자리수만큼 표시 가능
		 * () : 소수점을 쓴 경우 해당 부분까지 인식. 없는 경우 소수점까지만 인식
		 *
		 */
		int length = digits - 1;
		int point = precision - 1;
		mPattern = Pattern.compile("[0-9]{0," + length + "}+((\\.[0-9]{0," + point + "})?)||(\\.)?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
							   int dstart, int dend)
	{

		/**
		 * source : 현재 추가된 글자
		 * start, end : source 의 시작, 끝 지점
		 * dest : 에디트 텍스트 현재 글자
		 * dstart, dend : dest 의 시작, 끝 지점
		 */
		String result = dest.subSequence(0, dstart).toString()
				+ source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		Matcher matcher = mPattern.matcher(result);

		if(!matcher.matches()) {
			return "";
		}

		return null;
	}
}
