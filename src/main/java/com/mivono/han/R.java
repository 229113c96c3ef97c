package com.mivono.han;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2130968578;

    public static int ic_launcher_background = 2130968581;

    public static int purple_200 = 2130968584;

    public static int purple_500 = 2130968585;

    public static int purple_700 = 2130968586;

    public static int teal_200 = 2130968587;

    public static int teal_700 = 2130968588;

    public static int white = 2130968591;

    private color() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131361792;

    public static int ic_launcher_foreground = 2131361793;

    public static int ic_launcher_round = 2131361794;

    private mipmap() {}
  }

  public static final class string {
    public static int add_contents = 2131427328;

    public static int app_name = 2131427332;

    public static int articles = 2131427333;

    public static int as_copybook = 2131427334;

    public static int author = 2131427335;

    public static int authors = 2131427336;

    public static int back = 2131427337;

    public static int bookmark = 2131427338;

    public static int cancel = 2131427346;

    public static int choose_contents = 2131427347;

    public static int content = 2131427350;

    public static int contents = 2131427351;

    public static int copied = 2131427352;

    public static int create = 2131427353;

    public static int dark_mode = 2131427354;

    public static int default_label = 2131427356;

    public static int delete = 2131427358;

    public static int delete_article_title = 2131427359;

    public static int delete_author_title = 2131427360;

    public static int delete_volume_message = 2131427361;

    public static int delete_volume_title = 2131427362;

    public static int display_in_lines = 2131427363;

    public static int display_in_squares = 2131427364;

    public static int done = 2131427365;

    public static int dynasty = 2131427367;

    public static int edit = 2131427368;

    public static int favorite = 2131427369;

    public static int favorites = 2131427370;

    public static int follow_system = 2131427371;

    public static int font_download_header = 2131427372;

    public static int font_sample_footer = 2131427373;

    public static int fonts = 2131427374;

    public static int generate_pdf = 2131427375;

    public static int loading = 2131427378;

    public static int mark_as_copied = 2131427445;

    public static int mark_as_not_copied = 2131427446;

    public static int more = 2131427447;

    public static int name_label = 2131427448;

    public static int no_author = 2131427450;

    public static int no_authors = 2131427451;

    public static int no_contents = 2131427452;

    public static int no_results = 2131427453;

    public static int no_volumes = 2131427454;

    public static int preview = 2131427467;

    public static int remove_bookmark = 2131427470;

    public static int repeat_to_fill_one_page = 2131427471;

    public static int sample = 2131427472;

    public static int save = 2131427473;

    public static int search = 2131427474;

    public static int select_a_font = 2131427475;

    public static int settings = 2131427477;

    public static int share_pdf = 2131427478;

    public static int title = 2131427487;

    public static int volumes = 2131427490;

    private string() {}
  }

  public static final class style {
    public static int Theme_Han = 2131492873;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131623936;

    public static int data_extraction_rules = 2131623937;

    public static int file_paths = 2131623938;

    private xml() {}
  }
}
