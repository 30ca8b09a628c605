package app.text.listeners;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_ShowSaveImage;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator
{
    public FileModifiedComparator(Activity_PakArmy_ShowSaveImage activity) { }

    @Override
    public int compare(Object o, Object o1)
    {
        // Returns the sign instead of casting the long difference to int, which could overflow.
        // Newest files come first.
        long diff = ((File)o).lastModified() - ((File)o1).lastModified();
        return diff > 0 ? -1 : diff == 0 ? 0 : 1;
    }
}
