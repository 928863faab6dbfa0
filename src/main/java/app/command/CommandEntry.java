/*
 * Turns the semicolon-separated "name" string of a JSON object into CommandEntry objects. Each
 * entry holds its raw text, the CommandType that CommandType.parse gives it, and the arguments
 * found inside its parentheses. parseCommands drives the flow: splitEntries breaks the string
 * apart, entries that parse to CommandType.None are dropped, and parseArgs fills args for the
 * rest. handleTidCommand then consumes an entry whose arguments start with tid and hands the next
 * two to TidStorage.
 */
package app.command;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import global.GlobalContext;
import tid.TidStorage;

public class CommandEntry {

    public String name;

    public CommandType getAction() {
        return action;
    }

    public CommandType action;
    /**
     * Null when the entry text has no parenthesised part.
     */
    public String[] args;

    public CommandEntry(String name, CommandType action) {
        this.name = name;
        this.action = action;
    }

    public static List parseCommands(JSONObject object) {
        // A raw List of CommandEntry, which stays empty for a null object, a missing or empty
        // "name", or when no entry is recognised.
        List tasks = new ArrayList();
        if (object != null) {
            String content = object.optString("name", "");
            String[] strArray = splitEntries(content);
            if (strArray == null) {
                return tasks;
            }
            for (int i = 0; i < strArray.length; ++i) {
                CommandType action = CommandType.parse(strArray[i]);
                if (action != CommandType.None) {
                    CommandEntry task = new CommandEntry(strArray[i], action);
                    task.args = parseArgs(strArray[i]);
                    tasks.add(task);
                }
            }
        }

        return tasks;
    }

    public static void handleTidCommand(CommandEntry command) {
        String[] args = command.getArgs();
        // Only exactly three arguments led by "tid" qualify; e.g. tid('tid','a','b') yields args
        // tid, a, b and saves a and b, while an empty second or third value skips the save.
        if (args != null && args.length == 3 && TextUtils.equals("tid", args[0])) {
            TidStorage storage = TidStorage.getInstance(GlobalContext.getInstance().getContext());
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                storage.save(args[1], args[2]);
            }
        }
    }

    public static String[] splitEntries(String content) {
        if (!TextUtils.isEmpty(content)) {
            // String.split drops trailing empty pieces, so "a;b;" gives two entries.
            return content.split(";");
        }
        return null;
    }

    // 解析括号内以逗号分隔、带引号的参数
    public static String[] parseArgs(String content) {
        List rets = new ArrayList();
        int s = content.indexOf('(');
        int e = content.lastIndexOf(')');
        if (s != -1 && e != -1 && e > s) {
            content = content.substring(s + 1, e);
            // Limit -1 keeps empty pieces. Example: x('tid', 'k', 'v') gives inner text 'tid',
            // 'k', 'v', which splits into 'tid, k and v' and is then stripped of quotes to tid, k,
            // v; x() gives one empty argument.
            String[] str = content.split("' *, *'", -1);

            for (int i = 0; i < str.length; ++i) {
                String temp = str[i].trim().replaceAll("'", "").replaceAll("\"", "");
                rets.add(temp);
            }

            return (String[]) rets.toArray(new String[0]);
        } else {
            return null;
        }
    }

    public String[] getArgs() {
        return this.args;
    }

}
