/*
 * Runs the jetifier processor with its default mapping config on the AAR named by the first
 * argument. It writes the result to a temporary file and then moves that file over the input.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/** java -cp jetifier-processor... Jetify.java file.aar [file.aar]: rewrite android.support.* references to androidx.* in place. */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File in = new File(args[0]);
        File tmp = File.createTempFile("jetified", ".aar");
        // The empty temporary file is deleted, so only its unused path is handed to the processor
        // as the output.
        tmp.delete();
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        p.transform2(Set.of(new FileMapping(in, tmp)), true, false);
        // REPLACE_EXISTING lets the move overwrite the original AAR.
        Files.move(tmp.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
