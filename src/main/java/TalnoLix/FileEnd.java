/*
 * Checked exception carrying only a message, passed straight to Exception.
 */
package TalnoLix;

class FileEnd extends Exception {

    public FileEnd (final String message) {
        super (message);
    }

}
