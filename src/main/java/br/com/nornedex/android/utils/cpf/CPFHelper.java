/*
 * Checks the two check digits of an eleven-digit CPF number: validateCpf turns the first eleven
 * characters into numbers, and checkDigit recomputes each check digit from the digits before it
 * using descending weights.
 */
package br.com.nornedex.android.utils.cpf;

import java.util.ArrayList;

/**
 * Helper class to validate CPF numbers.
 */
public class CPFHelper {

    public static boolean validateCpf(String cleanCpf) {
        boolean valid = false; //Assume invalid
        if(cleanCpf.length() >= 11) {
            ArrayList<Integer> numbers = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                numbers.add(Character.getNumericValue(cleanCpf.charAt(i)));
            }

            // The second digit is checked only if the first one matches, because &&
            // short-circuits.
            valid = checkDigit(true, numbers) && checkDigit(false, numbers);
        }

        return valid;
    }

    private static boolean checkDigit(boolean firstDigit, ArrayList<Integer> numbers) {
        int sum = 0;
        int weight = 10;
        int numbersUsed = 9;
        int verifyingDigit = 9;
        if(firstDigit) {
            weight = 10;
            numbersUsed = 9;
            verifyingDigit = 9;
        }else{
            weight = 11;
            numbersUsed = 10;
            verifyingDigit = 10;
        }

        for(int i = 0; i < numbersUsed; i++){
            sum += numbers.get(i) * (weight - i);
        }

        int remainder = sum % 11;
        // Example 12345678909: weights 10..2 over 123456789 give 210, remainder 1, so digit 0;
        // weights 11..2 over 1234567890 give 255, remainder 2, so digit 9.
        int verificationDigit = remainder < 2 ? 0 : 11 - remainder;

        return verificationDigit == numbers.get(verifyingDigit);
    }

}
