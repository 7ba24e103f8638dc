package com.example.pd_card_reader_plugin

import cn.norrilix.pos.UsbHost

/**
 * The MT3 card reader (4292-33485) attached through Robolectric's USB host, with a card on it or none: the card's
 * UID goes to the reader stand-in (libmt32ex) through the property mt3reader.card.
 */
class CardReader(card: String?) {
    init {
        UsbHost.attach("/dev/bus/usb/001/003", 4292, 33485, permission = true)
        if (card == null) System.clearProperty(CARD) else System.setProperty(CARD, card)
    }

    companion object {
        const val CARD = "mt3reader.card"

        /** The start command's reader: the card of -Dmt3reader.card, else A1B2C3D4, lies on it. */
        fun startPeer() {
            CardReader(System.getProperty(CARD) ?: "A1B2C3D4")
            println("cardreader: attached 4292-33485, card ${System.getProperty(CARD)} on it")
        }
    }
}
