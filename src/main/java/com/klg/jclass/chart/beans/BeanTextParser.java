/*
 * Splits a comma-separated string into trimmed words, honouring double-quoted sections and
 * backslash escapes. Quote characters are consumed, and plus signs are dropped outside quotes.
 * Newlines and carriage returns are removed everywhere. For the input "a,b"+c, d the result is
 * ["a,bc", "d"].
 */
package com.klg.jclass.chart.beans;

import java.util.StringTokenizer;
import java.util.Vector;

public class BeanTextParser {
	public BeanTextParser() {
	}
	
	public static Vector parse(String target){
		StringTokenizer sT = new StringTokenizer(target , "+\n\r\t\f\\,\"", true);
		Vector separatedWords = new Vector();
		boolean inQuotes = false;
		boolean inEscape = false;
		boolean inConcat = false;
		boolean inGap = false;
		StringBuffer word = new StringBuffer("");
		while(sT.hasMoreTokens()){
			String token = sT.nextToken();
			boolean addToWord = false;
			boolean startNewWord = false;
			if(token.equals("\\")){
				if(inEscape == false)
					inEscape = true;
				else{
					inEscape = false;
					addToWord = true;
				}
			}else if(token.equals("\"")){
				if(inEscape == true){
					inEscape = false;
					addToWord = true;
				}else {
					if(inQuotes == false)
						inQuotes = true;
					else
						inQuotes = false;
				}
			}else if(token.equals("+")){
				if(inQuotes == true)
					addToWord = true;
			}else if(token.equals(",")){
				if(inEscape == true){
					inEscape = false;
					addToWord = true;
				}else if(inQuotes == false)
					startNewWord = true;
				else
					addToWord = true;
			}else if(token.equals("\n") || token.equals("\r")){
			}else{
				// Tabs, form feeds and ordinary text land here. A pending backslash is kept as a
				// literal, so \x stays \x, while \\, \" and \, each produce a single character.
				if(inEscape == true){
					addToWord = true;
					word.append("\\");
					inEscape = false;
				}else
					addToWord = true;
			}
			if(addToWord == true)
				word.append(token);
			if(startNewWord == true){
				separatedWords.addElement(word.toString().trim());
				word = new StringBuffer("");
			}
		}
		// The last word is always added, so empty input yields one empty string and a trailing
		// comma yields a final empty string.
		separatedWords.addElement(word.toString().trim());
		return separatedWords;
	}
}
