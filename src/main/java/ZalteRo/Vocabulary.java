/*
 * Holds the bot's fixed text: a phrase table with one column per language, and a keyword-to-reply
 * table. The application's generateReply calls classifyAnswer to read a yes or no, getWord and
 * getDateMessage for localized phrases, and findReply once for each input word. The searches loop
 * on the shared static searchIndex, so after each search it holds the column or row where the loop
 * stopped.
 */
package ZalteRo;

public final class Vocabulary {
    /************************* Vocabulary object **********************************/
    /* Words list (from No. 0 to n): YES, NO, Language, Hello, Good morning, Good evening...
    Replies are looked up with 2 global static variables (searched column, reply column)
    Message are not sorted (can be anything)
     */
    static int searchIndex = 0;
    /**
     * findReply compares input against column searchFor (0, the keyword) and returns column
     * replyAt (1, the reply text) of the same row.
     */
    static int searchFor = 0;
    static int replyAt = 1;
    /**
     * Rows are phrases and columns are languages in LanguageList order, so words[3][1] is "Salut".
     * getWord only reaches rows 0 to 13, and classifyAnswer reads rows 0 and 1.
     */
    String words[][] = {
        /* 0 --> yes */
        {"YES", "OUI", "SI", "SI", "JA", "SIM", "TAK", "HAI"},
        /* 1 --> no */
        {"NO", "NON", "NO", "NO", "NEIN", "NAO", "NIE", "LIE"},
        /* Language */
        {"English", "Francais", "Italian", "Spanish", "German", "Brazileiro", "Polish", "Japan"},
        /* Hello */
        {"Hello", "Salut", "Salve", "Salud", "Hallo", "Ola", "Czesc", "Sayonara"},
        /* Good morning */
        {"Good morning", "Bonjour", "Buongiorno", "Buenos dias", "Guten morgen", "Bom dia", "Dzien dobry", "Ohayou gozaimasu"},
        /* Good evening */
        {"Good evening", "Bonsoir", "Buona sera", "Buenas tardes", "Gute nacht", "Boa noite", "Dobry wieczor", "Konbanwa"},
        /* Today */
        {"Today", "Aujourd'hui", "Oggi", "Hoy", "Heute", "Hoje", "Dzisiaj", "kio"},
        /* What is your name ? */
        {"What is your name ?", "QUEL EST TON NOM ?", "your name ?", "your name ?", "your name ?", "your name ?", "your name ?", "Name ?"},
        /* ask for name, add xxx is your name ? */
        {" IS YOUR NAME ?", " EST TON NOM ?", " Ti chiamo ?", " Te llamo ?", " ist heisse", " Te chamo", " Nazywam sie", " IS YOUR NAME"},
        /* Name validation */
        {"NICE TO MEET YOU", "ENCHANTE", "NICE TO MEET YOU", "NICE TO MEET YOU", "NICE TO MEET YOU", "NICE TO MEET YOU", "NICE TO MEET YOU", "NICE TO MEET YOU"},
        /* wrong name  */
        {"NO NAME !", "PAS DE NOM !", "NO NAME !", "NO NAME !", "NO NAME !", "NO NAME !", "NO NAME !", "NO NAME !"},
        /* wrong name  */
        {"STAY A STRANGER", "INCONNU !", "STAY A STRANGER", "STAY A STRANGER", "STAY A STRANGER", "STAY A STRANGER", "STAY A STRANGER", "STAY A STRANGER"},
        /* New year */
        {"HAPPY NEW YEAR", "BONNE ANNEE", "NEW YEAR", "PROSPERO ANO NUEVO", "GUTES NEUES JAHR", "BUON ANNO", "NEW YEAR", "NEW YEAR"},
        /* Christmas */
        {"MERRY CHRISTMAS", "JOYEUX NOEL", "NOEL", "FELIZ NAVIDAD", "FROHE WEINNACHTEN", "BUON NATALE", "NOEL", "NOEL"},
        /* Year */
        {"Year", "An", "An", "Ano", "Jhar", "Ano", "An", "An"},
        /* Astrology */
        {"Astrology", "Astrologie", "Astrology", "Astrology", "Astrology", "Astrology", "Astrology", "Astrology"},
        /* Zodiac */
        {"Zodiac", "Zodiaque", "Zodiac", "Zodiac", "Zodiac", "Zodiac", "Zodiac", "Zodiac"},
        /* Chinese */
        {"Chinese", "Chinoise", "Chinese", "Chinese", "Chinese", "Chinese", "Chinese", "Chinese"},
        /* Celtic */
        {"Celtic", "Celtique", "Celtic", "Celtic", "Celtic", "Celtic", "Celtic", "Celtic"},
        {"Name", "Nom", "Nombre", "Nombre", "Name", "Nome", "Name", "Name"},
        {"Label", "Libelle", "Label", "Label", "Label", "Label", "Label", "Label"},
        {"Birthday", "Annif", "Birthday", "Birthday", "Birthday", "Birthday", "Birthday", "Birthday"},
        {"Weight", "Poids", "Poids", "Poids", "Poids", "Poids", "Poids", "Poids"},
        {"Health", "Sante", "Sante", "Sante", "Sante", "Sante", "Sante", "Sante"},
        {"Humor", "Humeur", "Humor", "Humor", "Humor", "Humor", "Humor", "Humor"},
        {"Water", "Eau", "Acqua", "Agua", "Wasser", "Agua", "Woda", "Wata"},
        {"Temperature", "Temperature", "Temperature", "Temperature", "Temperature", "Temperature", "Temperature", "Temperature"},
        {"Amonia", "Amoniaque", "Amonia", "Amonia", "Amonia", "Amonia", "Amonia", "Amonia"},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""}
    }; // Vocabulary
    /**
     * findReply's loop is bounded by this count rather than replies.length, so it must equal the
     * number of rows (48, rows 0 to 47) whenever rows are added or removed.
     */
    static int replyCount = 48; // Entrie number in reply list
    /**
     * Keywords are compared exactly against single uppercased words from splitWords, so a keyword
     * only ever matches if it is uppercase and has no spaces; "!" and "?" match only when typed as
     * separate words.
     */
    static String replies[][] = {
        // leg Stupid mode
        /* 0 */
        {"!", "YOU THINK SO"},
        /* 1 */
        {"LOL", "FUNNY"},
        /* 2 */
        {"WHO", "I DO NOT KNOW"},
        /* 3 */
        {"WHAT", "WHAT ABOUT..."},
        /* 4 */
        {"WHERE", "NO IDEA NEED TO LEARN ON THIS ISSUE"},
        /* 5 */
        {"HOW", "I DO NOT KNOW"},
        /* 6 */
        {"WHEN", "WHEN, I HAVE NO IDEA."},
        /* 7 */
        {"WHY", "I DO NOT KNOW THE REASON, AND YOU ?"},
        /* 8 */
        {"CAN", "MAY BE"},
        /* 9 */
        {"?", "THAT IS A GOOD QUESTION"},
        // Latin conversation man mode
        // leg
        /* 10*/
        {"DAY", "Carpe Diem"},
        /* 11 */
        {"LIBERTY", "The love of liberty brought us here"},
        /* 12 */
        {"THEATRE", "Acta est fabula"},
        /* 13 */
        {"LIFE", "Ad vitam aeternam"},
        /* 14 */
        {"CHOICE", "Alea jacta es"},
        /* 15 */
        {"STUPID", "ASINUS ASINUM FRICAT"},
        /* 16 */
        {"FAST", "Qui va piano, va sano"},
        /* 17 */
        {"PROFESSOR", "Doctus com libro"},
        /* 18 */
        {"WAR", "Divide ut regnes"},
        /* 19 */
        {"ERROR", "Errare humanum est"},
        /* 20 */
        {"TIME", "Fugit irreparabile tempus"},
        /* 21 */
        {"BAD", "Homo homini lupus"},
        /* 22 */
        {"BOTMASTER", "Mail my BotMaster at botmaster@mail.example"},
        // User prolog mode
        // leg
        /* 23 */
        {"BOT", "I AM ONE OF THE TINIEST BOT IN THE WORLD !"},
        /* 24 */
        {"LIGHT", "Mehr LICHT !"},
        /* 25 */
        {"SUN", "Nil novi sub sole"},
        /* 26 */
        {"NEW", "Quid novi ?"},
        /* 27 */
        {"MAN", "The right man in the right place"},
        /* 28 */
        {"TIME", "Time is money"},
        /* 29 */
        {"QUESTION", "To be or not to be, that is the question"},
        /* 30 */
        {"LIFE", "Struggle for life"},
        /* 31 */
        {"FRANCE", "PARIS !"},
        /* 32 */
        {"LINUX", "I WAS DESIGN UNDER LINUX OS"},
        /* 33 */
        {"THEATER", "I LIKE THEATER, TELL ME A TITTLE"},
        /* 34 */
        {"MUSIC", "WHAT KIND OF MUSIC ?"},
        /* 35 */
        {"ELECTRONIC", "What about TECHNO ?"},
        /* 36 */
        {"MOON", "Great Music browse http://music.example"},
        /* 37 */
        {"CELTIC", "DO YOU LIKE CELTIC MUSIC ?"},
        /* 38 */
        {"LONDON", "THE CITY"},
        /* 39 */
        {"BRAZIL", "I LIKE BRAZIL MUSIC"},
        /* 40 */
        {"KNOW", "I DO NOT KNOW..."},
        /* 41 */
        {"TOURISM", "VISITING MUSEUM, STARRING AT THE SEA"},
        /* 42 */
        {"PHOTO", "I WOULD LIKE TO SEE YOUR PHOTO"},
        /* 43 */
        {"LEARN", "More you write, more I learn"},
        /* 44 */
        {"MUSIC", "What music do you like ?"},
        /* 45 */
        {"YOU", "Tell me more about you"},
        /* 46 */
        {"FRIEND", "Who is your best friend ?"},
        /* 47 */
        {"WEATHER", "What about the weather ?"}
    };// end replies list

    /**** Start OF PUBLIC FUNCTIONS ****/
    /* Get word at index from vocabulary in language */
    public String getWord(int index, int language) {
        // Indices outside 0..13 give "?", and a language outside 0..7 falls back to column 0; for
        // example getWord(12, 9) returns words[12][0], "HAPPY NEW YEAR".
        String returnString = "?";
        if ((language < 0) || (language > 7)) {
            language = 0;
        }
        if ((index >= 0) && (index < 14)) {
            returnString = words[index][language];
        }
        return returnString;
    }

    /**
     * if response is yes return 0
     * if response is no return return 1
     * if response is unknown return 3
     **/
    public int classifyAnswer(String input) {
        // Null or empty input gets 3, the same code as an unrecognized answer; 2 is never
        // returned.
        if ((input == null) || (input.length() == 0)) {
            return 3;
        }
        // Exact, case-sensitive match against the yes word of every language, so a yes in any
        // language counts whatever language is selected; generateReply uppercases first, so "oui"
        // becomes "OUI" and returns 0.
        for (Vocabulary.searchIndex = 0; Vocabulary.searchIndex < 8; Vocabulary.searchIndex++) {
            if (input.equals(words[0][Vocabulary.searchIndex])) {
                return 0; // FOUND YES
            }
        }
        // Reached only when no yes word matched, so the yes row takes precedence.
        for (Vocabulary.searchIndex = 0; Vocabulary.searchIndex < 8; Vocabulary.searchIndex++) {
            if (input.equals(words[1][Vocabulary.searchIndex])) {
                return 1; // FOUND NO
            }
        }
        return 3;
    }

    static final String findReply(String input, int languageCode) {

        if ((input == null) || (input.length() == 0)) {
            return "";
        }

        // Linear scan where the first match wins: for "TIME", row 20 "Fugit irreparabile tempus"
        // is returned and row 28 is never reached, and "LIFE" and "MUSIC" behave the same way.
        // Returns "" when nothing matches, and ReplyBuilder.add discards that.
        for (Vocabulary.searchIndex = 0; Vocabulary.searchIndex < replyCount; Vocabulary.searchIndex++) {
            if (input.equals(replies[Vocabulary.searchIndex][Vocabulary.searchFor])) {
                return replies[Vocabulary.searchIndex][Vocabulary.replyAt];
            }
        }
        return "";
    }

    /* Select the message to display for the given day and month
     */
    public String getDateMessage(int day, int month, int language) {
        // An empty result means there is no date phrase, and generateReply then adds nothing for
        // the date.
        String message = "";
        // This accepts 0..8, and getWord then narrows an out-of-range value to column 0.
        if ((language < 0) || (language > 8)) {
            language = 0;
        }
        // Set New year, christmas
        if (day == 1 && month == 1) {
            message = getWord(12, language);
        } else if (day == 14 && month == 2) {
            // Apart from 1 January and 25 December, the fixed-date messages are English literals
            // whatever the language.
            message = "Valentin's lovers fest today";
        } else if (day == 1 && month == 4) {
            message = "Today you can make lots of jokes !";
        } else if (day == 31 && month == 10) {
            message = "It is Haloween";
        } else if (day == 25 && month == 12) {
            message = getWord(13, language);
        } else if (day == 31 && month == 12) {
            message = "It is Sylvester day";
        }
        // The variable still holds the initial literal only when no fixed date matched. In that
        // case any day from October to December gets the new-year phrase (row 12): day 5, month
        // 11, language 1 gives "BONNE ANNEE", while months 1 to 9 give "".
        if (message == "") {
            if (month >= 10) {
                message = getWord(12, language);
            }
        }
        return message;
    }
}
