/*
 * Holds data binding property ids; _all, value 0, is the only one.
 */
package ralmenix.com.ralmenix;

public class BR {
  public static final int _all = 0;
}
