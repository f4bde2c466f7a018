/*
 * Checked exception that only passes its message to Exception.
 */
package TalnoLix;

class FileAccessFailed extends Exception {

    public FileAccessFailed (final String message) {
        super (message);
    }

}
