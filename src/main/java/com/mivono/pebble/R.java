package com.mivono.pebble;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int pebble_back = 0x7f0b0080;
    public static int pebble_cancel = 0x7f0b0081;
    public static int pebble_clear_text = 0x7f0b0082;
    public static int pebble_done = 0x7f0b0083;
    public static int pebble_load_failed = 0x7f0b0084;
    public static int pebble_loading = 0x7f0b0085;
    public static int pebble_next_month = 0x7f0b0086;
    public static int pebble_no_results = 0x7f0b0087;
    public static int pebble_not_found = 0x7f0b0088;
    public static int pebble_previous_month = 0x7f0b0089;
    public static int pebble_try_again = 0x7f0b008a;
  }
}
