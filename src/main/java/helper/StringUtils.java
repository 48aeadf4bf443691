package helper;

import java.util.List;

public final class StringUtils {

    /** The items joined by separator; "" for a null or empty list. */
    public static String join(List<String> list, char separator) {
        // ["a","b"] with ',' gives "a,b"; a null item adds the text "null".
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
