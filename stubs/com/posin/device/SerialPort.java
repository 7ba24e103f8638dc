// Stand-in for the Posin POS serial SDK (com.posin.device), a device SDK that no registry serves: a serial port as a
// stream of the tty device file, or of the file or pipe a system property names for it on this machine.
package com.posin.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * An open serial port. The property "posin.port.&lt;tty path&gt;" (e.g. posin.port./dev/ttyS1) points the port at a
 * file or named pipe, whose bytes are then what the port receives. The line settings are those of the tty and
 * are not applied here.
 */
public class SerialPort {
    private final RandomAccessFile file;
    private final InputStream input;

    private SerialPort(RandomAccessFile file) throws IOException {
        this.file = file;
        this.input = new FileInputStream(file.getFD());
    }

    /** Opens the port for reading and writing; exclusive is accepted and has no effect here. */
    public static SerialPort open(SerialPortConfiguration configuration, boolean exclusive) throws IOException {
        File path = new File(System.getProperty("posin.port." + configuration.port, configuration.port));
        if (!path.exists()) {
            throw new FileNotFoundException(path + " (no such port)");
        }
        return new SerialPort(new RandomAccessFile(path, "rw"));
    }

    public InputStream getInputStream() {
        return input;
    }

    public void write(byte[] data) throws IOException {
        file.write(data);
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
