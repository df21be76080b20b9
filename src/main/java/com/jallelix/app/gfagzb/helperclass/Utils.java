package com.jallelix.app.gfagzb.helperclass;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.io.Closeable;
import java.io.IOException;
import java.util.regex.Pattern;

public class Utils {

	// To enable print commands
	public static final boolean isPrintEnable = false;
	/**
	 * printValue and the log methods have empty bodies, so none of these flags changes any output.
	 */
	public static boolean sop = true;

	public static void printValue(String msg1, String msg2) {
	}

	// Closes each stream that was opened; a stream that fails to close is only logged.
	public static void closeQuietly(Closeable... streams) {
		for (Closeable stream : streams) {
			try {
				if (stream != null) stream.close();
			} catch (IOException e) {
				printValue("close failed", e.getMessage());
			}
		}
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showSnackBar(View view, String msg) {
		Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
	}

	// Base64-encode string
	public static String encrptString(String input){
		// Base64 is an encoding, not encryption; DEFAULT adds a line break to the output.
		return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
	}

	// Base64-decode string
	public static String decrptString(String input){
		return new String(Base64.decode(input, Base64.DEFAULT));
	}

	// Check size of length
	public static boolean checkLenth(String input , int length){
		// Throws NullPointerException on null input, as do the other checks below.
		return (input.length() == length);
	}


	// Check valid email
	public static boolean checkValidEmail(String input){
		return (!(input.contains(".") && input.contains("@") && input.split("@").length == 2));
	}


	// Check valid password
	public static boolean checkValidPasswordOldStyle(String input){
		// Returns true when the length is outside 8 to 16.
		return !(input.length() > 7 &&  input.length() <= 16);
	}

	//Check valid Password
	public static boolean checkValidPassword(String input){
		// Returns true when the password fails: it needs 8 to 16 characters from the allowed set,
		// with at least one letter, one digit and one listed symbol.
		Pattern pass_pattern = Pattern.compile("^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[!@#$%^&*()_+])[A-Za-z\\d!@#$%^&*()_+]{8,16}");

		return (!pass_pattern.matcher(input).matches());
	}
	// check password and confirm password matching
	public static boolean checkSamePasswordAndConfirmPassword(String input, String input1){
		return !input.equals(input1);
	}

	//Check empty space
	public static boolean isEmptyEditText(String input){
		return input.trim().length() <= 0;
	}

	//Check input is only Alphabet
	public static boolean isAlphaOnly(String input){
		// Like the checks below, this returns true on a mismatch, and an empty string counts as a
		// mismatch.
		return !input.matches("[a-zA-Z ]+");
	}

	//Check input is only Alphabet + numeric + Dot + Comma + Underscore + Ampersand
	public static boolean isAlphaDotUSOnly(String input){
		return !input.matches("[a-zA-Z0-9,._& ]+");
	}

	//Check input is only Alphabet + numeric
	public static boolean isAlphaNumericOnly(String input){
		return !input.matches("[a-zA-Z0-9 ]+");
	}

	//Check input is only Alphabet + numeric + no space
	public static boolean isAlphaNumericOnlyNoSpace(String input){
		return !input.matches("[a-zA-Z0-9]+");
	}

	//check input is Valid PanCard number
	public static boolean isValidPanCardNumber(String input){
		Pattern panPattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
		return (!panPattern.matcher(input).matches());
	}

	//check input is only Numeric only
	public static boolean isNumericNumber(String input){
		return !input.matches("[0-9]+");
	}


	// check input is Valid refer code
	public static boolean isValidReferCode(String input){
		// An empty refer code counts as valid; any other value must be exactly 8 digits.
		if(input.equals("")){
			return false;
		}else{
			return !((input.matches("[0-9]+"))&& (input.length() == 8));
		}
	}

	// check input is Valid mobile number
	public static boolean isValidMobileNumber(String input){
		// Returns true unless the input is exactly 10 digits.
		return !((input.matches("[0-9]+"))&& (input.length() == 10));
	}

	// check password equals to confirm password
	public static boolean checkSamePassword(String input, String input1){
		return !input.equals(input1);
	}

	// Logger
	public static void logVerbose(String tag, String message) {
	}

	public static void logDebug(String tag, String message) {
	}

	public static void logInfo(String tag, String message) {
	}

	public static void logError(String tag, String message) {
	}
}
