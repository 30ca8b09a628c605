/*
 * Comparator that sorts files newest first by lastModified().
 */
package app.text.listeners;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_ShowSaveImage;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator<File>
{
    public FileModifiedComparator(Activity_PakArmy_ShowSaveImage activity) { }

    @Override
    public int compare(File f1, File f2)
    {
        long diff = f1.lastModified() - f2.lastModified();
        // A positive difference means f1 is newer, so it returns -1 and f1 sorts first. Mapping
        // the sign this way avoids overflowing an int cast of the long.
        return diff > 0 ? -1 : diff == 0 ? 0 : 1;
    }
}
