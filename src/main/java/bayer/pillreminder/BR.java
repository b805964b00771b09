package bayer.pillreminder;

/**
 * Ids of the binding variables used in this module's layouts. The binding classes pass these
 * numbers to setVariable and notifyPropertyChanged, and DataBinderMapperImpl maps them back to
 * their names, so the values must stay as they are.
 */
public class BR {
  public static final int _all = 0;

  public static final int blister = 1;

  public static final int board = 2;

  public static final int home = 3;

  public static final int item = 4;

  public static final int message = 5;

  public static final int model = 6;

  public static final int overlay = 7;
}
