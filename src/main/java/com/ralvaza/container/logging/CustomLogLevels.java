/*
 * Wraps a Log4j logger and adds a custom MONITORING level with integer value 350, between Log4j's
 * standard WARN (300) and INFO (400). A lower value is more severe, so MONITORING events pass when
 * the threshold is INFO or more verbose, and are dropped at WARN or stricter. The static create
 * factories obtain a logger from LogManager and hand it to the private constructor. Each
 * monitoring overload forwards to logIfEnabled with this level and the class's FQCN, so events are
 * built only when the level is enabled and caller location skips this wrapper.
 */
package com.ralvaza.container.logging;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.message.MessageFactory;
import org.apache.logging.log4j.spi.AbstractLogger;
import org.apache.logging.log4j.spi.ExtendedLoggerWrapper;
import org.apache.logging.log4j.util.MessageSupplier;
import org.apache.logging.log4j.util.StackLocatorUtil;
import org.apache.logging.log4j.util.Supplier;

/**
 * Logger wrapper adding the custom MONITORING log level
 */
public final class CustomLogLevels extends ExtendedLoggerWrapper {

    /**
     * Fixes the serialization identifier of the wrapper so that its serialized form stays stable.
     */
    private static final long serialVersionUID = 10496986488319L;
    /**
     * Refers to this wrapper itself, so every monitoring call runs through the inherited
     * logIfEnabled, which checks the level before any message is built.
     */
    private final ExtendedLoggerWrapper logger = this;

    /**
     * Given to Log4j as the logger's fully-qualified class name; when Log4j computes caller
     * location, it skips stack frames up to this class, so the reported caller is the code that
     * called monitoring.
     */
    private static final String FQCN = CustomLogLevels.class.getName();
    /**
     * Level.forName returns a level named MONITORING at 350, shared by all instances since the
     * field is static.
     */
    private static final Level MONITORING = Level.forName("MONITORING", 350);

    /**
     * Reuses the wrapped logger's name and message factory. The cast throws ClassCastException if
     * LogManager returns a logger that does not extend AbstractLogger.
     */
    private CustomLogLevels(final Logger logger) {
        super((AbstractLogger)logger, logger.getName(), logger.getMessageFactory());
    }

    public static CustomLogLevels create() {
        // Depth 2 is the class that calls create, so the logger is named after it and not after
        // CustomLogLevels itself.
        final Logger wrapped = LogManager.getLogger(StackLocatorUtil.getCallerClass(2));
        return new CustomLogLevels(wrapped);
    }

    /**
     * The logger is obtained by class, so it is named after cls rather than after the caller.
     */
    public static CustomLogLevels create(final Class<?> cls) {
        final Logger wrapped = LogManager.getLogger(cls);
        return new CustomLogLevels(wrapped);
    }

    /**
     * Same as the class form, but messages are formatted by the given factory instead of the
     * default one.
     */
    public static CustomLogLevels create(final Class<?> cls, final MessageFactory messageFactory) {
        final Logger wrapped = LogManager.getLogger(cls, messageFactory);
        return new CustomLogLevels(wrapped);
    }

    /**
     * LogManager derives the logger name from the class of value.
     */
    public static CustomLogLevels create(final Object value) {
        final Logger wrapped = LogManager.getLogger(value);
        return new CustomLogLevels(wrapped);
    }

    public static CustomLogLevels create(final Object value, final MessageFactory messageFactory) {
        final Logger wrapped = LogManager.getLogger(value, messageFactory);
        return new CustomLogLevels(wrapped);
    }

    /**
     * Looks the logger up by an explicit name; the same name yields the same underlying logger
     * from LogManager.
     */
    public static CustomLogLevels create(final String name) {
        final Logger wrapped = LogManager.getLogger(name);
        return new CustomLogLevels(wrapped);
    }

    public static CustomLogLevels create(final String name, final MessageFactory messageFactory) {
        final Logger wrapped = LogManager.getLogger(name, messageFactory);
        return new CustomLogLevels(wrapped);
    }

    /**
     * Overloads taking a Marker pass it through so filters and layouts can act on it; a ready
     * Message object is logged as is.
     */
    public void monitoring(final Marker marker, final Message msg) {
        logger.logIfEnabled(FQCN, MONITORING, marker, msg, (Throwable)null);
    }

    public void monitoring(final Marker marker, final Message msg, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, marker, msg, t);
    }

    /**
     * Object and CharSequence messages are turned into a Message by the logger's message factory
     * only once the level check passes.
     */
    public void monitoring(final Marker marker, final Object message) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, (Throwable)null);
    }

    public void monitoring(final Marker marker, final CharSequence message) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, (Throwable)null);
    }

    public void monitoring(final Marker marker, final Object message, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, t);
    }

    public void monitoring(final Marker marker, final CharSequence message, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, t);
    }

    public void monitoring(final Marker marker, final String message) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, (Throwable)null);
    }

    /**
     * Varargs form for any number of parameters; the caller builds an array even when MONITORING
     * is disabled.
     */
    public void monitoring(final Marker marker, final String message, final Object... p1) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p1);
    }

    /**
     * The fixed-arity forms from one to ten parameters match common calls without building an
     * array. For example, monitoring(marker, "rows {} of {}", 5, 10) selects the two-parameter
     * overload and logs "rows 5 of 10".
     */
    public void monitoring(final Marker marker, final String message, final Object p0) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3, p4);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3, p4, p5);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3, p4, p5, p6);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3, p4, p5, p6, p7);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7, final Object p8) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3, p4, p5, p6, p7, p8);
    }

    public void monitoring(final Marker marker, final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7, final Object p8, final Object p9) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
    }

    /**
     * When the second argument is a Throwable, Java picks this overload over the one-Object form,
     * so the exception is logged with its stack trace instead of filling a placeholder.
     */
    public void monitoring(final Marker marker, final String message, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, t);
    }

    /**
     * The overloads without a marker pass null as the marker and otherwise behave like their
     * marker forms.
     */
    public void monitoring(final Message msg) {
        logger.logIfEnabled(FQCN, MONITORING, null, msg, (Throwable)null);
    }

    public void monitoring(final Message msg, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, null, msg, t);
    }

    /**
     * An arbitrary object becomes the message through the message factory; with the default
     * factory it is usually its string form.
     */
    public void monitoring(final Object message) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, (Throwable)null);
    }

    public void monitoring(final Object message, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, t);
    }

    public void monitoring(final CharSequence message) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, (Throwable)null);
    }

    public void monitoring(final CharSequence message, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, t);
    }

    public void monitoring(final String message) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, (Throwable)null);
    }

    /**
     * Marker-less varargs form; as with the marker version, the parameter array is created before
     * the level check.
     */
    public void monitoring(final String message, final Object... p1) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p1);
    }

    /**
     * Marker-less fixed-arity forms, one to ten parameters, for the same reason as the marker
     * forms.
     */
    public void monitoring(final String message, final Object p0) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0);
    }

    public void monitoring(final String message, final Object p0, final Object p1) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3, p4);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3, p4, p5);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3, p4, p5, p6);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3, p4, p5, p6, p7);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7, final Object p8) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3, p4, p5, p6, p7, p8);
    }

    public void monitoring(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7, final Object p8, final Object p9) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
    }

    /**
     * A trailing Throwable selects this overload, which attaches the exception rather than
     * treating it as a format parameter.
     */
    public void monitoring(final String message, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, t);
    }

    /**
     * The supplier is called only if MONITORING is enabled, so costly message building is skipped
     * when the event would be dropped.
     */
    public void monitoring(final Supplier<?> msgSupplier) {
        logger.logIfEnabled(FQCN, MONITORING, null, msgSupplier, (Throwable)null);
    }

    /**
     * Lazy message plus an exception; the throwable is attached even though the message text comes
     * from the supplier.
     */
    public void monitoring(final Supplier<?> msgSupplier, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, null, msgSupplier, t);
    }

    public void monitoring(final Marker marker, final Supplier<?> msgSupplier) {
        logger.logIfEnabled(FQCN, MONITORING, marker, msgSupplier, (Throwable)null);
    }

    /**
     * Each parameter supplier is resolved only after the level check passes, then substituted into
     * the placeholders of message.
     */
    public void monitoring(final Marker marker, final String message, final Supplier<?>... paramSuppliers) {
        logger.logIfEnabled(FQCN, MONITORING, marker, message, paramSuppliers);
    }

    public void monitoring(final Marker marker, final Supplier<?> msgSupplier, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, marker, msgSupplier, t);
    }

    /**
     * Marker-less form of the lazy-parameter overload; the suppliers arrive as an array built at
     * the call site.
     */
    public void monitoring(final String message, final Supplier<?>... paramSuppliers) {
        logger.logIfEnabled(FQCN, MONITORING, null, message, paramSuppliers);
    }

    /**
     * A MessageSupplier produces a full Message object lazily, unlike Supplier, whose result is
     * still passed through the message factory.
     */
    public void monitoring(final Marker marker, final MessageSupplier msgSupplier) {
        logger.logIfEnabled(FQCN, MONITORING, marker, msgSupplier, (Throwable)null);
    }

    public void monitoring(final Marker marker, final MessageSupplier msgSupplier, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, marker, msgSupplier, t);
    }

    /**
     * Marker-less lazy Message form; nothing is built when MONITORING is filtered out.
     */
    public void monitoring(final MessageSupplier msgSupplier) {
        logger.logIfEnabled(FQCN, MONITORING, null, msgSupplier, (Throwable)null);
    }

    /**
     * Marker-less lazy Message form with an exception, attached only when the event is actually
     * logged.
     */
    public void monitoring(final MessageSupplier msgSupplier, final Throwable t) {
        logger.logIfEnabled(FQCN, MONITORING, null, msgSupplier, t);
    }
}
