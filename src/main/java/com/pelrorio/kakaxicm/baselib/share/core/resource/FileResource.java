/*
 * Holds a local file path as a share resource tagged FILE. The package-private constructor throws
 * FileNotFoundException when FileUtils.exists rejects the path, so an instance only exists for a
 * path that passed that check when it was built.
 */
package com.pelrorio.kakaxicm.baselib.share.core.resource;

import com.pelrorio.kakaxicm.baselib.uitils.FileUtils;

import java.io.FileNotFoundException;

public class FileResource implements ShareResource<String>
{
    private String filePath;

    FileResource(String localFile) throws FileNotFoundException
    {
        if (!FileUtils.exists(localFile))
        {
            throw new FileNotFoundException("file not found : " + localFile);
        }

        this.filePath = localFile;
    }

    @Override
    public String getResource()
    {
        return filePath;
    }

    @Override
    public ResourceType getResourceType()
    {
        return ResourceType.FILE;
    }
}
