/*
 * Gathers small static helpers for building log and toString text, simple integer scaling,
 * fragment transactions, map construction and null or type checks. Most StringBuilder helpers
 * append to the caller's builder and return its full content, so the builder keeps the appended
 * text afterwards.
 */
package app.chat;

import app.binding.view.AppUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Helpers {

   /**
    * The caller's builder keeps the appended value, and the whole built text is logged, not just
    * value.
    */
   public static void appendAndLog(StringBuilder builder, String value) {
      builder.append(value);
      AppUtilsKt.logMessage(builder.toString());
   }

   public static void addAllStrings(ArrayList list, String first, String second, String third, String fourth) {
      list.add(first);
      list.add(second);
      list.add(third);
      list.add(fourth);
   }

   /**
    * Divides first, so the remainder is lost before scaling. Example: value 7, divisor 2, factor
    * 3, offset 1 gives 7 / 2 = 3, 3 * 3 = 9, plus 1 = 10. A zero divisor throws
    * ArithmeticException.
    */
   public static int proportionalOffset(int value, int divisor, int factor, int offset) {
      return value / divisor * factor + offset;
   }

   /**
    * Multiplies first and keeps more precision: the same 7, 3, 2, 1 give 21 / 2 = 10, plus 1 = 11.
    * The product is an int and wraps once it passes Integer.MAX_VALUE.
    */
   public static int proportionalOffsetMulFirst(int value, int factor, int divisor, int offset) {
      return value * factor / divisor + offset;
   }

   /**
    * setCustomAnimations covers only operations added after it, so callers must add their fragment
    * operations to the returned transaction.
    */
   public static androidx.fragment.app.FragmentTransaction transactionWithAnimations(androidx.fragment.app.FragmentManager manager, int enter, int exit, int popEnter, int popExit) {
      androidx.fragment.app.FragmentTransaction tx = manager.beginTransaction();
      tx.setCustomAnimations(enter, exit, popEnter, popExit);
      return tx;
   }

   /**
    * checked is only tested for null, which throws NullPointerException. The transaction comes
    * from manager, which may be a different object.
    */
   public static androidx.fragment.app.FragmentTransaction newTransaction(androidx.fragment.app.FragmentManager checked, androidx.fragment.app.FragmentManager manager) {
      checked.getClass();
      return manager.beginTransaction();
   }

   /**
    * Returns the exception instead of throwing it, so the caller must throw it. A null argument
    * throws NullPointerException first.
    */
   public static ClassCastException newClassCastException(Object o) {
      o.getClass(); // null check
      ClassCastException e = new ClassCastException();
      return e;
   }

   /**
    * A null entry or a null key throws NullPointerException instead of returning the exception.
    */
   public static ClassCastException entryClassCastException(Map.Entry entry) {
      Object key = entry.getKey();
      key.getClass(); // null check
      ClassCastException e = new ClassCastException();
      return e;
   }

   /**
    * Drops n characters from the start and prefixLen from the end: "abcdef" with n 1 and prefixLen
    * 2 gives "bcd". Throws StringIndexOutOfBoundsException when n exceeds the length minus
    * prefixLen.
    */
   public static String substringTrimmed(int prefixLen, int n, String s) {
      return s.substring(n, s.length() - prefixLen);
   }

   /**
    * Joins in the order middle, first, post, second: 1, 2, "a=" and ", b=" give "a=1, b=2".
    */
   public static String concatWithInts(int first, int second, String middle, String post) {
      return new StringBuilder(middle).append(first).append(post).append(second).toString();
   }

   public static String prependInt(int number, String rest) {
      return new StringBuilder(rest).append(number).toString();
   }

   public static String appendFilePath(File file, StringBuilder builder) {
      builder.append(file.getPath());
      return builder.toString();
   }

   public static String buildLogMessage(String prefix, int loops, String middle, int segment, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(loops);
      builder.append(middle);
      builder.append(segment);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * The fragment is appended through its toString, and a null fragment appears as "null".
    */
   public static String concatWithFragment(String before, androidx.fragment.app.Fragment fragment, String after) {
      return new StringBuilder(before).append(fragment).append(after).toString();
   }

   /**
    * A null argument becomes the text "null".
    */
   public static String concatStrings(String a, String b) {
      return a + b;
   }

   public static String concatThreeStrings(String a, String b, String c) {
      return new StringBuilder(a).append(b).append(c).toString();
   }

   public static String appendTwoStrings(String a, String b, StringBuilder builder) {
      builder.append(a);
      builder.append(b);
      return builder.toString();
   }

   public static String appendIntChar(StringBuilder builder, int value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendIntString(StringBuilder builder, int value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendLongString(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendStringChar(StringBuilder builder, String value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   // The same appends under the names other callers use.

   public static String finishWithInt(StringBuilder builder, int value, char suffix) {
      return appendIntChar(builder, value, suffix);
   }

   public static String appendIntAndClose(StringBuilder builder, int value, char suffix) {
      return appendIntChar(builder, value, suffix);
   }

   public static String finishWithString(StringBuilder builder, String value, char suffix) {
      return appendStringChar(builder, value, suffix);
   }

   public static String appendStringAndClose(StringBuilder builder, String value, char suffix) {
      return appendStringChar(builder, value, suffix);
   }

   /** The number goes after the text: 5 and "x" give "x5". */
   public static String concat(int number, String text) {
      return prependInt(number, text);
   }

   public static String appendBoolChar(StringBuilder builder, boolean value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /** Ends a data-class toString with a boolean value and the closing character. */
   public static String appendAndClose(StringBuilder builder, boolean value, char suffix) {
      return appendBoolChar(builder, value, suffix);
   }

   /** Ends a toString with an int value and the closing text. */
   public static String appendAndClose(StringBuilder builder, int value, String suffix) {
      return appendIntString(builder, value, suffix);
   }

   public static String appendBoolString(StringBuilder builder, boolean value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static StringBuilder newBuilderWith(String prefix) {
      return new StringBuilder().append(prefix);
   }

   public static StringBuilder newBuilderWithTwo(String first, String second) {
      return new StringBuilder().append(first).append(second);
   }

   /**
    * The map is mutable and holds a single class-to-provider entry.
    */
   public static HashMap singletonMap(Class key, javax.inject.Provider provider) {
      HashMap map = new HashMap<>();
      map.put(key, provider);
      return map;
   }

   /**
    * Copies first, so later changes to source don't show through, and any write to the result
    * throws UnsupportedOperationException.
    */
   public static Map unmodifiableCopy(HashMap source) {
      return Collections.unmodifiableMap(new HashMap<>(source));
   }

   /**
    * Lets only null pass; any other value throws a ClassCastException with no message.
    */
   public static void requireNull(Object o) {
      if (o != null) {
         throw new ClassCastException();
      }
   }

}
