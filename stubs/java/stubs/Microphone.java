/*
 * Stand-in for a microphone: a Java Sound mixer with one capture line that serves a generated
 * 440 Hz tone in the format asked for. It is on the classpath of the README's run and test commands
 * (stubs/ is never used on a real Pi), registered in
 * stubs/resources/META-INF/services/javax.sound.sampled.spi.MixerProvider.
 */
package stubs;

import javax.sound.sampled.*;
import javax.sound.sampled.spi.MixerProvider;

public class Microphone extends MixerProvider {

    static final Mixer.Info INFO = new Mixer.Info("Stand-in microphone", "TalnoLix stubs", "Generated tone", "1") {
    };
    static final Mixer MIXER = new ToneMixer();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[]{INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == INFO) {
            return MIXER;
        }
        throw new IllegalArgumentException("not this provider's mixer");
    }

    /** What the line and the mixer share: no controls and no listeners. */
    abstract static class PlainLine implements Line {
        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type t) {
            return false;
        }

        public Control getControl(Control.Type t) {
            throw new IllegalArgumentException("no controls");
        }

        public void addLineListener(LineListener l) {
        }

        public void removeLineListener(LineListener l) {
        }
    }

    /** A line that is opened, started and read like a capture line; its samples are a sine tone. */
    static class ToneLine extends PlainLine implements TargetDataLine {
        AudioFormat Format = new AudioFormat(44100, 16, 2, true, false);
        volatile boolean Open, Running;
        long Frame;

        public void open(AudioFormat f, int size) {
            open(f);
        }

        public void open(AudioFormat f) {
            Format = f;
            Open = true;
        }

        public void open() {
            Open = true;
        }

        /** Blocks as a real line does, in real time, while the line runs. */
        public synchronized int read(byte[] b, int off, int len) {
            // A length that is not whole frames is cut down here, where Java Sound's
            // TargetDataLine throws IllegalArgumentException. Samples are always written as 16
            // bits.
            int fs = Format.getFrameSize(), frames = len / fs, done = 0;
            while (done < frames && Open) {
                if (!Running) {
                    break;
                }
                for (int c = 0; c < Format.getChannels(); c++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * Frame / Format.getSampleRate()));
                    int i = off + done * fs + c * 2;
                    b[i + (Format.isBigEndian() ? 1 : 0)] = (byte) v;
                    b[i + (Format.isBigEndian() ? 0 : 1)] = (byte) (v >> 8);
                }
                Frame++;
                done++;
                // Sleeping 10 ms per 441 frames is real time only at 44100 Hz.
                if (Frame % 441 == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            return done * fs;
        }

        public void start() {
            Running = true;
        }

        public void stop() {
            Running = false;
        }

        public void close() {
            Open = false;
            Running = false;
        }

        public boolean isOpen() {
            return Open;
        }

        public boolean isRunning() {
            return Running;
        }

        public boolean isActive() {
            return Running;
        }

        public AudioFormat getFormat() {
            return Format;
        }

        public int getBufferSize() {
            return Format.getFrameSize() * 4410;
        }

        public int available() {
            // Reports a full buffer while running, not the bytes actually waiting as a real line
            // does.
            return Running ? getBufferSize() : 0;
        }

        public int getFramePosition() {
            return (int) Frame;
        }

        public long getLongFramePosition() {
            return Frame;
        }

        public long getMicrosecondPosition() {
            return (long) (Frame * 1e6 / Format.getSampleRate());
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        public void drain() {
        }

        public void flush() {
        }

        public Line.Info getLineInfo() {
            return new DataLine.Info(TargetDataLine.class, Format);
        }
    }

    static class ToneMixer extends PlainLine implements Mixer {
        static final Line.Info LINE = new DataLine.Info(TargetDataLine.class, new AudioFormat[]{
            new AudioFormat(44100, 16, 2, true, false), new AudioFormat(44100, 16, 1, true, false)}, 0, AudioSystem.NOT_SPECIFIED);

        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[]{LINE};
        }

        public Line.Info[] getSourceLineInfo(Line.Info i) {
            return new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info i) {
            return isLineSupported(i) ? new Line.Info[]{LINE} : new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info i) {
            return i.matches(LINE);
        }

        public Line getLine(Line.Info i) throws LineUnavailableException {
            if (!isLineSupported(i)) {
                throw new IllegalArgumentException("not supported: " + i);
            }
            return new ToneLine();
        }

        public int getMaxLines(Line.Info i) {
            return isLineSupported(i) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        public Line[] getSourceLines() {
            return new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] l, boolean b) {
            throw new IllegalArgumentException("no synchronization");
        }

        public void unsynchronize(Line[] l) {
        }

        public boolean isSynchronizationSupported(Line[] l, boolean b) {
            return false;
        }

        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        public void open() {
        }

        public void close() {
        }

        public boolean isOpen() {
            return true;
        }
    }
}
