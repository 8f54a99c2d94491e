package com.dralavia.fakecall.mms;

import android.content.Context;
import android.net.Uri;

import com.dralavia.fakecall.util.AppUtils;

/**
 * Copies the source file's bytes into the MMS attachment part after sendMms has returned. Deletes
 * the whole MMS if the copy reports failure.
 */
final class MmsSendThread extends Thread {
    final Context context;
    final Uri partUri;
    final Uri sourceUri;

    MmsSendThread(Context context, Uri partUri, Uri sourceUri) {
        this.context = context;
        this.partUri = partUri;
        this.sourceUri = sourceUri;
    }

    @Override
    public void run() {
        try {
            // The part URI is passed before the source URI.
            if (!AppUtils.copyStream(context, partUri, sourceUri)) {
                MmsSender.succeeded = false;
            } else {
                MmsSender.succeeded = true;
            }
        } catch (Exception e) {
            // An exception leaves succeeded as sendMms set it, which is true, so no rollback
            // follows.
            e.printStackTrace();
        } finally {
            if (!MmsSender.succeeded && MmsSender.mmsId != 0) {
                context.getContentResolver().delete(MmsConstants.mmsUri, "_id=" + MmsSender.mmsId, null);
                context.getContentResolver().delete(Uri.parse("content://mms/" + MmsSender.mmsId + "/part"), null, null);
                context.getContentResolver().delete(Uri.parse("content://mms/" + MmsSender.mmsId + "/addr"), null, null);
            }
        }
    }

}
