package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import java.text.DecimalFormat;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 숫자 유틸
 */
public class NumberUtil {

    /**
     * 문자형을 정수(Int)형으로 변환
     *
     * @param str 문자
     * @return int, 실패 시 -1 반환
     */
    public static int parseInt(String str) {
        // -1 is the failure value, so it cannot be told apart from a parsed "-1". The same holds
        // for the other parse methods.
        try {
            return Integer.parseInt(str);
        } catch (Exception ignored) {
        }
        return -1;
    }

	/**
	 * 문자형을 Double형으로 변환
	 *
	 * @param str 문자
	 * @return Double, 실패 시 -1 반환
	 */
	public static double parseDouble(String str) {
		try {
			return Double.parseDouble(str);
		} catch (Exception ignored) {
		}
		return -1;
	}

	/**
	 * 문자형을 Long형으로 변환
	 *
	 * @param str 문자
	 * @return Long, 실패 시 -1 반환
	 */
	public static long parseLong(String str) {
		try {
			return Long.parseLong(str);
		} catch (Exception ignored) {
		}
		return -1;
	}

	/**
	 * 문자형을 Short형으로 변환
	 *
	 * @param str 문자
	 * @return Short, 실패 시 -1 반환
	 */
	public static short parseShort(String str) {
		try {
			return Short.parseShort(str);
		} catch (Exception ignored) {
		}
		return -1;
	}

	/**
	 * 문자형을 Float형으로 변환
	 *
	 * @param str 문자
	 * @return Float, 실패 시 -1 반환
	 */
	public static float parseFloat(String str) {
		try {
			return Float.parseFloat(str);
		} catch (Exception ignored) {
		}
		return -1;
	}

	/**
	 * 숫자에 쉼표 적용하기
	 *
	 * @param number 대상 숫자(문자)
	 * @return String
	 */
	public static String applyComma(Object number) {
		return getCommaNumber(number);
	}

	/**
	 * 숫자에 쉼표 적용하기
	 *
	 * @param number 대상 숫자(문자)
	 * @return String 3자리 마다 쉼표 한번씩
	 */
	@Deprecated
	public static String getCommaNumber(Object number) {
		// "###,###" turns 1234567 into "1,234,567" and rounds away any fraction. The argument must
		// be a Number, or DecimalFormat throws.
		DecimalFormat format = new DecimalFormat("###,###");
		return format.format(number);
	}

	/**
	 * 소수점 자릿수 표현하기
	 *
	 * @param number 대상 숫자
	 * @param length   "." 뒤에 자릿수 길이 (소수점 길이)
	 * @return String
	 */
	public static String decimalFormat(Number number, int length) {
		// A length of 2 builds "0.00", so 3.14159 becomes "3.14".
		StringBuilder sb = new StringBuilder("0.");
		for (int i = 0; i < length; i++)
			sb.append("0");
		DecimalFormat format = new DecimalFormat(sb.toString());

		return format.format(number);
	}

	/**
	 * 해당 숫자가 기준으로 몇퍼센트 차지하는지 구하기
	 *
	 * @param number 대상 숫자
	 * @param standard   기준
	 * @return double
	 */
	public static double getPercentage(long number, long standard) {
		// 25 of 200 gives 12.5. A standard of 0 yields Infinity or NaN rather than an exception.
		return ((double) number / (double) standard) * 100d;
	}

	/**
	 * 해당 숫자가 기준으로 몇퍼센트 차지하는지 구하기
	 *
	 * @param number 대상 숫자
	 * @param standard   기준
	 * @return double
	 */
	public static double getPercentage(double number, double standard) {
		return (number / standard) * 100d;
	}

	/**
	 * 해당 숫자가 기준으로 몇퍼센트 차지하는지 구하기
	 *
	 * @param number 대상 숫자
	 * @param standard   기준
	 * @return double
	 */
	public static double getPercentage(int number, int standard) {
		return ((double) number / (double) standard) * 100d;
	}

	/**
	 * 해당 수에서 특정 퍼센트 만큼 감소시키기
	 *
	 * @param number
	 * @param percentage
	 * @return double
	 */
	public static double decrease(long number, double percentage) {
		return getDecreaseNumber(number, percentage);
	}

	/**
	 * 해당 수에서 특정 퍼센트 만큼 감소시키기
	 *
	 * @param number
	 * @param percentage
	 * @return double
	 */
	public static double decrease(double number, double percentage) {
		return getDecreaseNumber(number, percentage);
	}

	/**
	 * 해당 수에서 특정 퍼센트 만큼 감소시키기
	 *
	 * @param number     대상 수
	 * @param percentage 퍼센트(%)
	 * @return double
	 */
	@Deprecated
	public static double getDecreaseNumber(long number, double percentage) {
		// 200 decreased by 15 gives 170.0.
		return number - (number * (percentage / 100d));
	}

	/**
	 * 해당 수에서 특정 퍼센트 만큼 감소시키기
	 *
	 * @param number     대상 수
	 * @param percentage 퍼센트(%)
	 * @return double
	 */
	@Deprecated
	public static double getDecreaseNumber(double number, double percentage) {
		return number - (number * (percentage / 100d));
	}

	/**
	 * 두 범위 사이의 숫자를 랜덤으로 가져오기
	 *
	 * @param num1 대상 범위 1
	 * @param num2 "~" 뒤에 값 (범위 2)
	 * @return long
	 */
	public static long getRandomNumber(long num1, long num2) {
		// The +1 makes both ends inclusive: 1 to 3 can give 1, 2 or 3. num1 should not exceed
		// num2.
		return (long) (Math.random() * ((num2 - num1) + 1) + num1);
	}

	/**
	 * 두 범위 사이의 숫자를 랜덤으로 가져오기
	 *
	 * @param num1 대상 범위 1
	 * @param num2 "~" 뒤에 값 (범위 2)
	 * @return float
	 */
	public static float getRandomNumber(float num1, float num2) {
		// Unlike the long overload, the upper bound is never reached.
		return (float) (Math.random() * (num2 - num1) + num1);
	}

	/**
	 * 두 범위 사이의 숫자를 랜덤으로 가져오기
	 *
	 * @param num1 대상 범위 1
	 * @param num2 "~" 뒤에 값 (범위 2)
	 * @return double
	 */
	public static double getRandomNumber(double num1, double num2) {
		return Math.random() * (num2 - num1) + num1;
	}

	/**
	 * 두 수간의 차이가 설정된 범위 이상인지 비교하기
	 *
	 * @param range    설정된 범위
	 * @param double1 첫 번째 값
	 * @param double2 두 번째 값
	 * @return boolean
	 */
	public static boolean isDifference(int range, int double1, int double2) {
		if (range <= 0) return false;

		// int subtraction here can overflow for values far apart.
		return Math.abs(double1 - double2) >= range;
	}

	/**
	 * 해당 확률이 입력한 퍼센테이지 만큼 실행 될 확률인지 판별
	 *
	 * @param percentage 퍼센테이지(%)
	 * @return boolean
	 */
	public static boolean isPercentage(double percentage) {
		// The draw is in [0, 100), so 100 always passes, and 0 passes only on an exact 0.0 draw.
		return ThreadLocalRandom.current().nextDouble(100D) <= percentage;
	}

	/**
	 * 시간 형태 즉, 00시간 00분 00초 형식으로 반환해주기
	 *
	 * @param time 초단위 시간
	 * @return String
	 */
	public static String toTimeString(int time) {
		return getTimeString(time);
	}

	/**
	 * 시간 형태 즉, 00시간 00분 00초 형식으로 반환해주기
	 *
	 * @param time 초단위 시간
	 * @return String
	 */
	@Deprecated
	public static String getTimeString(int time) {
		int longTime = time;
		// Exactly 3600 or 60 fall through to the seconds-only branch, as "3600초 " and "60초 ". 3725
		// gives "1시간 2분 5초 ", and every result ends with a space.
		if (longTime > 3600) {
			int hour = (longTime / 3600);
			int min = ((longTime % 3600) / 60);
			int sec = ((longTime % 3600) % 60);
			return hour + "시간 " + min + "분 " + sec + "초 ";
		} else {
			if ((longTime < 3600) && (longTime > 60)) {
				int min = ((longTime % 3600) / 60);
				int sec = ((longTime % 3600) % 60);
				return min + "분 " + sec + "초 ";
			} else
				return longTime + "초 ";
		}
	}

}
