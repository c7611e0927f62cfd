/*
 * Declares one public static int constant, _all, set to zero.
 */
package horoscope.kundali.astrology;

public class BR {
  public static final int _all = 0;
}
