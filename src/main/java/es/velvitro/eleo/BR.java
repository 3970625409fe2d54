package es.velvitro.eleo;

/**
 * The ids of the variables the layouts bind (the data binding compiler's BR class for the app):
 * _all stands for every property, then one id per variable name, in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int activeViewModel = 1;

  public static final int adapter = 2;

  public static final int historyViewModel = 3;

  public static final int item = 4;

  public static final int listener = 5;

  public static final int model = 6;

  public static final int onClickListener = 7;

  public static final int onItemClick = 8;

  public static final int onItemClickListener = 9;

  public static final int onItemLongClickListener = 10;

  public static final int pageAdapter = 11;

  public static final int position = 12;

  public static final int progressInfo = 13;

  public static final int progressModel = 14;

  public static final int progressPercent = 15;

  public static final int section = 16;

  public static final int subtitle = 17;

  public static final int totalCount = 18;

  public static final int viewModel = 19;
}
