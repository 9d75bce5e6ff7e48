/*
 * Converts config text line by line between a readable form and a two-character code form,
 * touching only lines that begin with "+CVars=". encryption sends each character after that prefix
 * through encryptionHex, and decrypt cuts the text after the prefix into two-character chunks and
 * sends each through decryptHex. The two tables hold the same pairs in reverse, so decrypt undoes
 * encryption when every encoded character has a table entry. Other lines, and the prefix itself,
 * are copied unchanged, and the class holds no mutable state.
 */
package bom.game.tools.util;

public class CodeEncryption {

    /**
     * Matched with startsWith, so it is case-sensitive and must be at the very start of the line;
     * a line with spaces before it is left as it is.
     */
    private static final String PREFIX = "+CVars=";
    /**
     * Lines that end in "\r\n" keep their '\r', which encryptionHex copies unchanged because it
     * has no entry for it.
     */
    private static final String LINEFEED = "\n";

    // Encodes each character after the "+CVars=" prefix as a two-character hex code; other lines are kept as they are.
    public static String encryption(String string) {
        // split drops trailing empty strings, so trailing line breaks in the input do not reach
        // the result. An empty input gives one empty line, and the method returns "".
        String[] lines = string.split(LINEFEED);
        StringBuilder stringBuilder = new StringBuilder();
        for (String line : lines) {
            if (line.startsWith(PREFIX)) {
                // Every line is added with a leading line break, so no separator logic is needed
                // between lines; the extra break before the first line is cut off by the
                // substring(1) at the end.
                stringBuilder.append(LINEFEED).append(PREFIX);
                int length = line.length();
                int startIndex = PREFIX.length();
                // Walks one char at a time; for example, "+CVars=ab" gives "+CVars=" + "18" + "1B"
                // = "+CVars=181B".
                while (startIndex < length) {
                    int endIndex = startIndex + 1;
                    // A character without an entry, such as a space, is copied as it is and takes
                    // one position in the output instead of two.
                    stringBuilder.append(encryptionHex(line.substring(startIndex, endIndex)));
                    startIndex = endIndex;
                }
            } else {
                stringBuilder.append(LINEFEED).append(line);
            }
        }
        return stringBuilder.toString().substring(1);
    }

    // Reverses encryption(): reads two-character hex codes after the "+CVars=" prefix.
    public static String decrypt(String string) {
        // The input must be non-null. split behaves as in encryption, so trailing line breaks are
        // dropped here too.
        String[] lines = string.split(LINEFEED);
        StringBuilder stringBuilder = new StringBuilder();
        for (String line : lines) {
            if (line.startsWith(PREFIX)) {
                stringBuilder.append(LINEFEED).append(PREFIX);
                int length = line.length();
                int startIndex = PREFIX.length();
                // Reads fixed two-character chunks, so the text after the prefix must have an even
                // length. "+CVars=181B" splits into "18" -> "a" and "1B" -> "b", giving
                // "+CVars=ab". An odd length makes the last substring end past the line and throw
                // StringIndexOutOfBoundsException.
                while (startIndex < length) {
                    int endIndex = startIndex + 2;
                    // Chunks are matched exactly, so lowercase hex such as "1b" finds no case and
                    // is copied unchanged.
                    stringBuilder.append(decryptHex(line.substring(startIndex, endIndex)));
                    startIndex = endIndex;
                }
            } else {
                stringBuilder.append(LINEFEED).append(line);
            }
        }
        return stringBuilder.toString().substring(1);
    }

    /**
     * Maps one character to its code. A switch on String compares with equals, so only the listed
     * single-character strings can match, and any other input is returned as given.
     */
    private static String encryptionHex(String string) {
        switch (string) {
            case "x":
                return "01";
            case "y":
                return "00";
            case "z":
                return "03";
            case "q":
                return "08";
            case "p":
                return "09";
            case "s":
                return "0A";
            case "r":
                return "0B";
            case "u":
                return "0C";
            case "t":
                return "0D";
            case "w":
                return "0E";
            case "v":
                return "0F";
            case "i":
                return "10";
            case "h":
                return "11";
            case "k":
                return "12";
            case "j":
                return "13";
            case "m":
                return "14";
            case "l":
                return "15";
            case "o":
                return "16";
            case "n":
                return "17";
            case "a":
                return "18";
            case "c":
                return "1A";
            case "b":
                return "1B";
            case "e":
                return "1C";
            case "d":
                return "1D";
            case "g":
                return "1E";
            case "f":
                return "1F";
            case "Y":
                return "20";
            case "X":
                return "21";
            case "Z":
                return "23";
            case "_":
                return "26";
            case "Q":
                return "28";
            case "P":
                return "29";
            case "S":
                return "2A";
            case "R":
                return "2B";
            case "U":
                return "2C";
            case "T":
                return "2D";
            case "W":
                return "2E";
            case "V":
                return "2F";
            case "I":
                return "30";
            case "H":
                return "31";
            case "K":
                return "32";
            case "J":
                return "33";
            case "M":
                return "34";
            case "L":
                return "35";
            case "O":
                return "36";
            case "N":
                return "37";
            case "A":
                return "38";
            case "C":
                return "3A";
            case "B":
                return "3B";
            case "E":
                return "3C";
            case "D":
                return "3D";
            case "G":
                return "3E";
            case "F":
                return "3F";
            case "9":
                return "40";
            case "8":
                return "41";
            case "=":
                return "44";
            case "1":
                return "48";
            case "0":
                return "49";
            case "3":
                return "4A";
            case "2":
                return "4B";
            case "5":
                return "4C";
            case "4":
                return "4D";
            case "7":
                return "4E";
            case "6":
                return "4F";
            case "-":
                return "54";
            case ".":
                return "57";
            // Characters with no entry, for example a space or '+', come back unchanged.
            default:
                return string;
        }
    }

    /**
     * Inverse of encryptionHex: each code here returns the character that encryptionHex maps to
     * it, for example "00" to "y" and "01" to "x". Codes that are not listed, including values
     * between listed ones such as "02", fall to the default and come back as the same two
     * characters.
     */
    private static String decryptHex(String string) {
        switch (string) {
            case "00":
                return "y";
            case "01":
                return "x";
            case "03":
                return "z";
            case "08":
                return "q";
            case "09":
                return "p";
            case "0A":
                return "s";
            case "0B":
                return "r";
            case "0C":
                return "u";
            case "0D":
                return "t";
            case "0E":
                return "w";
            case "0F":
                return "v";
            case "10":
                return "i";
            case "11":
                return "h";
            case "12":
                return "k";
            case "13":
                return "j";
            case "14":
                return "m";
            case "15":
                return "l";
            case "16":
                return "o";
            case "17":
                return "n";
            case "18":
                return "a";
            case "1A":
                return "c";
            case "1B":
                return "b";
            case "1C":
                return "e";
            case "1D":
                return "d";
            case "1E":
                return "g";
            case "1F":
                return "f";
            case "20":
                return "Y";
            case "21":
                return "X";
            case "23":
                return "Z";
            case "26":
                return "_";
            case "28":
                return "Q";
            case "29":
                return "P";
            case "2A":
                return "S";
            case "2B":
                return "R";
            case "2C":
                return "U";
            case "2D":
                return "T";
            case "2E":
                return "W";
            case "2F":
                return "V";
            case "30":
                return "I";
            case "31":
                return "H";
            case "32":
                return "K";
            case "33":
                return "J";
            case "34":
                return "M";
            case "35":
                return "L";
            case "36":
                return "O";
            case "37":
                return "N";
            case "38":
                return "A";
            case "3A":
                return "C";
            case "3B":
                return "B";
            case "3C":
                return "E";
            case "3D":
                return "D";
            case "3E":
                return "G";
            case "3F":
                return "F";
            case "40":
                return "9";
            case "41":
                return "8";
            case "44":
                return "=";
            case "48":
                return "1";
            case "49":
                return "0";
            case "4A":
                return "3";
            case "4B":
                return "2";
            case "4C":
                return "5";
            case "4D":
                return "4";
            case "4E":
                return "7";
            case "4F":
                return "6";
            case "54":
                return "-";
            case "57":
                return ".";
            default:
                return string;
        }
    }
}
