/*
 * Checks the custom logger wrapper. It attaches a StringWriter appender to the root logger of the
 * current Log4j context, logs through a logger named monitoring at two thresholds, and compares
 * the captured text. A second test checks that the no-argument factory names the logger after the
 * class that calls it.
 */
package com.ralvaza.container.logging;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.Test;

import java.io.StringWriter;

import static org.junit.Assert.assertEquals;

public class CustomLogLevelsTest
{
    @Test
    public void monitoringIsLoggedAtInfoAndDroppedAtWarn()
    {
        StringWriter output = new StringWriter();
        WriterAppender appender = WriterAppender.newBuilder().setName("capture").setTarget(output)
                .setLayout(PatternLayout.newBuilder().withPattern("%level %msg;").build()).build();
        appender.start();
        LoggerContext context = LoggerContext.getContext(false);
        context.getConfiguration().getRootLogger().addAppender(appender, null, null);
        // Without this call, existing loggers would keep the old configuration and miss the new
        // appender.
        context.updateLoggers();
        CustomLogLevels logger = CustomLogLevels.create("monitoring");

        Configurator.setLevel("monitoring", Level.INFO);
        logger.monitoring("shown");
        // The first message passes at INFO and the second is dropped at WARN. So the MONITORING
        // level is at least as severe as INFO but less severe than WARN.
        Configurator.setLevel("monitoring", Level.WARN);
        logger.monitoring("dropped");

        // The appender is detached before asserting, so later tests sharing this context do not
        // write into the captured text.
        context.getConfiguration().getRootLogger().removeAppender("capture");
        context.updateLoggers();
        // With the pattern "%level %msg;", only the first call yields "MONITORING shown;".
        assertEquals("MONITORING shown;", output.toString());
    }

    @Test
    public void createNamesTheLoggerAfterTheClassThatCallsIt()
    {
        assertEquals(CustomLogLevelsTest.class.getName(), CustomLogLevels.create().getName());
    }
}
