/*
 * Drives the app's form field widgets under Robolectric by appending digits one at a time to each
 * field's inner EditText, as typing would. It then reads back the masked text, the validate()
 * result and the field state. Other cases check three more things: that disabling a field dims
 * only that field, that the city field asks the keyboard for text input, and that repeated focus
 * changes add no text watchers.
 */
package br.com.nornedex.android.edittexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The CPF and birthdate fields as a form would use them: typed digits, masks and validation. */
@RunWith(RobolectricTestRunner.class)
public class FormFieldsTest {

	/**
	 * Each field is built with the app's AppTheme applied over the Robolectric application
	 * context, so the theme attributes a widget reads resolve from that theme.
	 */
	private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
			br.com.dalvetec.appmeditacao.R.style.AppTheme);

	/**
	 * Appends each character on its own instead of setting the whole string, so any text watcher
	 * on the field runs once per digit and a mask that inserts separators sees the text grow one
	 * digit at a time.
	 */
	private static void typeDigits(CustomLabelEditTextCaption field, String digits) {
		for (char digit : digits.toCharArray()) {
			field.getEditText().getText().append(digit);
		}
	}

	@Test
	public void cpfFieldMasksTypedDigitsAndChecksTheCheckDigits() {
		CPFLabelEditTextCaption cpf = new CPFLabelEditTextCaption(context);
		typeDigits(cpf, "52998224725");
		// Eleven digits come back as three groups of three joined by dots, then a dash before the
		// last two.
		assertEquals("529.982.247-25", cpf.getText());
		// By the standard CPF rule the first check digit is 2: weights 10 down to 2 over the first
		// nine digits sum to 295, 295 mod 11 is 9, and 11 - 9 = 2. The second is 5: the sum is 347
		// with remainder 6. So validation is expected to pass and move the field to STATE_VALID.
		assertTrue(cpf.validate());
		assertEquals(CustomLabelEditTextCaption.STATE_VALID, cpf.getState());

		// Empties the field so the next digits start a fresh mask instead of being appended after
		// the previous number.
		cpf.setText("");
		// The same number with the last check digit changed from 5 to 4, which the rule rejects.
		typeDigits(cpf, "52998224724");
		assertFalse(cpf.validate());
		assertEquals(CustomLabelEditTextCaption.STATE_INVALID, cpf.getState());
	}

	@Test
	public void birthdateFieldRejectsADateInTheFuture() {
		// ddMMyyyy yields the bare eight digits a user types, and the field is expected to add the
		// slashes itself; Locale.US keeps the digits ASCII.
		SimpleDateFormat digits = new SimpleDateFormat("ddMMyyyy", Locale.US);
		Calendar date = Calendar.getInstance();
		// Two days rather than one leave a margin, so the date is still in the future whatever
		// time of day validation compares against.
		date.add(Calendar.DAY_OF_MONTH, 2);
		BirthdateLabelEditTextCaption birthdate = new BirthdateLabelEditTextCaption(context);
		typeDigits(birthdate, digits.format(date.getTime()));
		assertFalse(birthdate.validate());

		// Moving the same date back thirty years gives a real day in the past, so only the future
		// check separates the two cases.
		date.add(Calendar.YEAR, -30);
		birthdate.setText("");
		typeDigits(birthdate, digits.format(date.getTime()));
		// The masked text must equal the date written with slashes; for example, typed digits
		// 15061994 read back as 15/06/1994.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date.getTime()), birthdate.getText());
		assertTrue(birthdate.validate());
	}

	@Test
	public void birthdateFieldRejectsADayTheMonthDoesNotHave() {
		BirthdateLabelEditTextCaption birthdate = new BirthdateLabelEditTextCaption(context);
		// 31042000 is 31 April 2000, well formed and in the past. A lenient date parser would roll
		// it over to 1 May, so this fails only if validation checks the day against the month.
		typeDigits(birthdate, "31042000");
		assertFalse(birthdate.validate());
		assertEquals(CustomLabelEditTextCaption.STATE_INVALID, birthdate.getState());
	}

	@Test
	public void disablingAFieldDimsOnlyThatField() {
		LinearLayout form = new LinearLayout(context);
		CustomSimpleEditText field = new CustomSimpleEditText(context);
		// The field sits in a parent so the test can show that the parent's alpha is left alone.
		form.addView(field);
		field.setEnabled(false);
		// Exact comparison with delta 0: disabling is expected to set the field to exactly half
		// opacity.
		assertEquals(0.5f, field.getAlpha(), 0f);
		assertEquals(1f, form.getAlpha(), 0f);
	}

	@Test
	public void addressFieldTakesTextFromTheKeyboard() {
		AddressCityLabelEditTextCaption city = new AddressCityLabelEditTextCaption(context);
		EditorInfo editorInfo = new EditorInfo();
		// onCreateInputConnection fills the EditorInfo with the input type the keyboard will get.
		// Masking with TYPE_MASK_CLASS drops the variation and flag bits, so only the class is
		// compared.
		city.getEditText().onCreateInputConnection(editorInfo);
		assertEquals(InputType.TYPE_CLASS_TEXT, editorInfo.inputType & InputType.TYPE_MASK_CLASS);
	}

	@Test
	public void focusingAFieldAgainAddsNoMoreTextWatchers() {
		NameLabelEditTextCaption name = new NameLabelEditTextCaption(context);
		EditText editText = name.getEditText();
		// One focus round first, so any watcher the field adds on its first focus is already part
		// of the baseline count.
		editText.requestFocus();
		editText.clearFocus();
		// TextView keeps its TextWatchers in the private list mListeners, read here through
		// reflection to count them.
		int watchers = ReflectionHelpers.<List<?>>getField(editText, "mListeners").size();
		// Three more rounds: a field that added a watcher on every focus would end up with three
		// more.
		for (int i = 0; i < 3; i++) {
			editText.requestFocus();
			editText.clearFocus();
		}
		assertEquals(watchers, ReflectionHelpers.<List<?>>getField(editText, "mListeners").size());
	}
}
