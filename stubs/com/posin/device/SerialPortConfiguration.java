// Stand-in for the Posin POS serial SDK (com.posin.device), a device SDK that no registry serves: a serial port as a
// stream of the tty device file, or of the file or pipe a system property names for it on this machine.
package com.posin.device;

/** Which tty to open and its line settings. */
public class SerialPortConfiguration {
    public final String port;
    public final int baudRate;
    public final int dataBits;
    public final int parity;
    public final int stopBits;
    public final int flowControl;

    public SerialPortConfiguration(String port, int baudRate, int dataBits, int parity, int stopBits, int flowControl) {
        this.port = port;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parity = parity;
        this.stopBits = stopBits;
        this.flowControl = flowControl;
    }
}
