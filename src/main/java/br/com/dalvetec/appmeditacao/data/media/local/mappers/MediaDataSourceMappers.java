/*
 * Turns download parameters into a download request, decrypting the stored address on the way; a
 * decryption failure surfaces as the MediaError thrown by getUri.
 */
package br.com.dalvetec.appmeditacao.data.media.local.mappers;

import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadMediaRequest;
import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadParams;
import br.com.dalvetec.appmeditacao.data.media.local.models.MediaError;

public class MediaDataSourceMappers {
    public static DownloadMediaRequest map(DownloadParams params) throws MediaError {
        return new DownloadMediaRequest(params.getUri(), params.getId());
    }
}
