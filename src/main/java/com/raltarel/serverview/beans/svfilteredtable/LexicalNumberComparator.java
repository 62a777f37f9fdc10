package com.raltarel.serverview.beans.svfilteredtable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Компоратор, который сортирует строки имеющие подстроку из цифр согласно ее значению. Компоратор рассматривает строку 
 * как последовательность лексем, выделяет их и попарно сравнивает. При сравнении если обе лексем парсятся в
 * целочисленные литералы, то результатом компоратора является разница этих лексем. 
 */
public class LexicalNumberComparator implements Comparator{
    /**
     * Splits into alternating runs of digits and non-digits, so "ab12c" gives ["ab", "12", "c"].
     */
    final  Pattern splitter = Pattern.compile("(\\d+|\\D+)");
	
    @Override
    public int compare(Object o1, Object o2) {
		int result = 0;
		
		// Both arguments must be Strings, otherwise a ClassCastException is thrown.
		List<String> o1Lexemes = getLexemes((String)o1);
		List<String> o2Lexemes = getLexemes((String)o2);
		int o1Size = o1Lexemes.size();
		int o2Size = o2Lexemes.size();
		int minSize = Math.min(o1Size, o2Size);
		
		boolean comparePerformed = false;
        for(int i= 0; !comparePerformed && i < minSize; i++){
			String o1Lexeme = o1Lexemes.get(i);
			String o2Lexeme = o2Lexemes.get(i);
			if(!o1Lexeme.equals(o2Lexeme)){
				result = comparePart(o1Lexeme, o2Lexeme);
				comparePerformed = true;
			}
        }
		// When all shared lexemes are equal, the string with fewer lexemes sorts first.
		result = comparePerformed ? result : o1Size - o2Size;
		return result;
	}
	
    private int comparePart(String lexeme1, String lexeme2){
		int result;
		try {
			// "file2" against "file10" gives 2 - 10 = -8. Runs too long for int fall through to
			// string order.
			int firstVal = Integer.parseInt(lexeme1);
			int secondVal = Integer.parseInt(lexeme2);
			result = firstVal - secondVal;
		} catch (NumberFormatException e) {
			result = lexeme1.compareTo(lexeme2);  // lexemes are not both integers
		}
		return result;
	}

	private List<String> getLexemes(String str){
		List<String> lexemes = new ArrayList<String>();
	    Matcher m = splitter.matcher(str);
		
	    while (m.find()) {
            lexemes.add(m.group(1));
	    }
	    
	    return lexemes;
	}
	
}
