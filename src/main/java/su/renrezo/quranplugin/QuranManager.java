/*
 * Fetches a chapter page from clearquran.com for a "chapter:verse" argument, slices the verse text
 * and chapter name out of the HTML and formats them as a chat message. GetContent returns the
 * verse or one of the sentinel strings INVALID_ARGS or FETCH_ERROR. ParseContent maps those to a
 * prefixed message or SHOW_USAGE. Self sends the result to the sender alone, while Say broadcasts
 * it with the requester appended.
 */
package su.renrezo.quranplugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QuranManager {

    public static boolean Self(CommandSender sender, String[] args) {
        String Content = ParseContent(args, sender, false);
        // Returning false makes Bukkit print the command's usage text.
        if (Content.equals("SHOW_USAGE")) {
            return false;
        }
        sender.sendMessage(Content);
        return true;
    }

    public static boolean Say(CommandSender sender, String[] args) {
        String Content = ParseContent(args, sender, true);
        if (Content.equals("SHOW_USAGE")) {
            return false;
        }
        Bukkit.broadcastMessage(Content);
        return true;
    }

    /**
     * A fetch failure still yields a normal message, so only bad arguments reach the usage path.
     */
    public static String ParseContent(String args[], CommandSender sender, boolean broadcast) {
        String Content = GetContent(args);
        if (Content.equals("INVALID_ARGS")) {
            return "SHOW_USAGE";
        } else if (Content.equals("FETCH_ERROR")) {
            return ChatColor.GREEN + "[QuranPlugin] " + ChatColor.RESET + "Could not fetch the Qur'anic verse.";
        } else {
            String toReturn = ChatColor.GREEN + "[QuranPlugin] " + ChatColor.RESET + Content;
            if (broadcast) {
                // Non-player senders (e.g. the console) have no display name.
                String requester = sender instanceof Player ? ((Player) sender).getDisplayName() : sender.getName();
                toReturn = toReturn + "\n " + ChatColor.GRAY + "(Requested by " + requester + ")";
            }
            return toReturn;
        }
    }
    
    public static String GetContent(String[] args) {
        // Exactly one argument is accepted, with ':' or '-' as separator, so "2-255" is read as
        // "2:255".
        if (args.length == 1) {
            if (args[0].replace('-', ':').contains(":")) {
                try {
                    // Paramater parsing.
                    String Chapter = args[0].replace('-', ':').split(":")[0];
                    // An argument such as "2:" has no second part, so this index throws and the
                    // catch returns FETCH_ERROR.
                    String Verse = args[0].replace('-', ':').split(":")[1];
                    String End = "</p>";
                    String Ninit = "<p id=\"chNameAr\">";
                    String Nend = "</p>";
                    // (Pad) and format chapter file names.
                    if (Chapter.equals("1")) {
                        Chapter = "index";
                    } else {
                        // Pads to three digits, e.g. "2" becomes "00" + "2" = "002". A chapter
                        // longer than three characters makes substring throw.
                        Chapter = "000".substring(Chapter.length()) + Chapter;
                    }
                    // Fetch the chapter.
                    String ChapterHTML = Helper.HTMLString("http://www.clearquran.com/" + Chapter + ".html");
                    // Parse the content.
                    String Init = "<span>" + Verse + ". </span>";
                    // If Init is absent, indexOf gives -1 and the slice starts at the wrong place,
                    // which the check further down rejects.
                    int StartIndex = ChapterHTML.indexOf(Init) + Init.length();
                    int EndIndex = ChapterHTML.indexOf(End, StartIndex);
                    String DataText = ChapterHTML.substring(StartIndex, EndIndex);
                    int NStartIndex = ChapterHTML.indexOf(Ninit) + Ninit.length();
                    int NEndIndex = ChapterHTML.indexOf(Nend, NStartIndex);
                    String Name = ChapterHTML.substring(NStartIndex, NEndIndex);
                    // More formatting.
                    DataText = DataText.replaceAll("<i>", "§o").replaceAll("</i>", "§r").replaceAll("\u00e2\u0080\u009c", "\"").replaceAll("\u00e2\u0080\u009d", "\"").replaceAll("\u00e2\u0080\u0094", " - ");
                    // Double check the parse.
                    if (!ChapterHTML.contains(Init) || DataText.contains("<div>") || DataText.contains("<li>")) {
                        return "FETCH_ERROR";
                    } else {
                        return Name + " " + Verse + ": " + DataText;
                    }
                } catch (Exception e) {
                    // Catches network errors, padding overflow and missing end tags alike.
                    return "FETCH_ERROR";
                }

            }
        }
        return "INVALID_ARGS";
    }
}
