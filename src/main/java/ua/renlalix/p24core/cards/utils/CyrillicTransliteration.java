/*
 * Static lookup tables for turning Cyrillic letters into Latin text. transliterationMap covers the
 * listed letters plus apostrophe, hyphen and space. ieVariantMap and yVariantMap give alternative
 * spellings keyed by the same five letter pairs. vowelChars lets a caller test a character from
 * either alphabet.
 */
package ua.renlalix.p24core.cards.utils;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class CyrillicTransliteration {

    /** Основная таблица транслитерации кириллицы в латиницу. */
    public static final Map<Character, String> transliterationMap = MapsKt.mapOf(new Pair('\u0410', "A"), new Pair('\u0430', "a"), new Pair('\u0411', "B"), new Pair('\u0431', "b"), new Pair('\u0412', "V"), new Pair('\u0432', "v"), new Pair('\u0413', "H"), new Pair('\u0433', "h"), new Pair('\u0490', "G"), new Pair('\u0491', "g"), new Pair('\u0414', "D"), new Pair('\u0434', "d"), new Pair('\u0415', "E"), new Pair('\u0435', "e"), new Pair('\u0404', "Ye"), new Pair('\u0454', "ie"), new Pair('\u0416', "Zh"), new Pair('\u0436', "zh"), new Pair('\u0417', "Z"), new Pair('\u0437', "z"), new Pair('\u0418', "Y"), new Pair('\u0438', "y"), new Pair('\u042B', "Y"), new Pair('\u044B', "y"), new Pair('\u0406', "I"), new Pair('\u0456', "i"), new Pair('\u0407', "Yi"), new Pair('\u0457', "i"), new Pair('\u0419', "Y"), new Pair('\u0439', "i"), new Pair('\u041A', "K"), new Pair('\u043A', "k"), new Pair('\u041B', "L"), new Pair('\u043B', "l"), new Pair('\u041C', "M"), new Pair('\u043C', "m"), new Pair('\u041D', "N"), new Pair('\u043D', "n"), new Pair('\u041E', "O"), new Pair('\u043E', "o"), new Pair('\u041F', "P"), new Pair('\u043F', "p"), new Pair('\u0420', "R"), new Pair('\u0440', "r"), new Pair('\u0421', "S"), new Pair('\u0441', "s"), new Pair('\u0422', "T"), new Pair('\u0442', "t"), new Pair('\u0423', "U"), new Pair('\u0443', "u"), new Pair('\u0424', "F"), new Pair('\u0444', "f"), new Pair('\u0425', "Kh"), new Pair('\u0445', "kh"), new Pair('\u0426', "Ts"), new Pair('\u0446', "ts"), new Pair('\u0427', "Ch"), new Pair('\u0447', "ch"), new Pair('\u0428', "Sh"), new Pair('\u0448', "sh"), new Pair('\u0429', "Shch"), new Pair('\u0449', "shch"), new Pair('\u042E', "Yu"), new Pair('\u044E', "iu"), new Pair('\u042F', "Ya"), new Pair('\u044F', "ia"), new Pair('\'', "'"), new Pair('-', "-"), new Pair(' ', " "));
    /** Варианты "I"-написания для Є, Ї, Й, Ю, Я. */
    public static final Map<Character, String> ieVariantMap = MapsKt.mapOf(new Pair('\u0404', "Ie"), new Pair('\u0454', "ie"), new Pair('\u0407', "I"), new Pair('\u0457', "i"), new Pair('\u0419', "I"), new Pair('\u0439', "i"), new Pair('\u042E', "Iu"), new Pair('\u044E', "iu"), new Pair('\u042F', "Ia"), new Pair('\u044F', "ia"));
    /** Гласные кириллицы и латиницы. */
    public static final Set<Character> vowelChars = kotlin.collections.ArraysKt.toSet(new Character[]{'\u0410', '\u0430', '\u0415', '\u0435', '\u0404', '\u0454', '\u0418', '\u0438', '\u0406', '\u0456', '\u0407', '\u0457', '\u041e', '\u043e', '\u0423', '\u0443', '\u042e', '\u044e', '\u042f', '\u044f', 'A', 'a', 'E', 'e', 'I', 'i', 'O', 'o', 'U', 'u', 'Y', 'y'});
    /** Варианты "Y"-написания для Є, Ї, Й, Ю, Я. */
    public static final Map<Character, String> yVariantMap = MapsKt.mapOf(new Pair('\u0404', "Ye"), new Pair('\u0454', "ye"), new Pair('\u0407', "Yi"), new Pair('\u0457', "yi"), new Pair('\u0419', "Y"), new Pair('\u0439', "y"), new Pair('\u042E', "Yu"), new Pair('\u044E', "yu"), new Pair('\u042F', "Ya"), new Pair('\u044F', "ya"));
}
