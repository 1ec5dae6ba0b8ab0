package com.android.bjcr.ble.update;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * @description A firmware file split into blocks and chunks for an OTA update.
 *
 */
public class BleOtaFile {
    /** A byte array cache of the entire binary firmware file.*/
    private byte[] bytes;

    /** The number of bytes available.*/
    private int bytesAvailable;
    
    /** The type of the firmware file.*/
    private int type;
    
    /** The crc of the firmware file.*/
    private byte crc;
    
    /** All the block byte data can be send to bluetooth chip.*/
    private byte[][][] blocks;
    
    private int fileBlockSize = 0;
    /**
     * The chunk size is 20 until setFileBlockSize replaces it with mtu. numberOfBlocks stays -1
     * until then.
     */
    private int fileChunkSize = 20;
    private int totalChunkCount;
    private int chunksPerBlockCount;
    private int numberOfBlocks = -1;
    private InputStream inputStream;
    
    
    /**
     * @description Creates a <i>BleOtaFile</i> reading from the given stream.
     *
     * @param inputStream the stream of the binary firmware.
     */
    private BleOtaFile(InputStream inputStream) throws IOException {
    	this.inputStream = inputStream;
    	
        // The file length is taken from available() when the stream opens. setType later sizes
        // bytes from it.
        bytesAvailable = inputStream.available();;
    }
    
    /**
     * @description Sets the type of the file and reads its bytes; type 1 appends the crc.
     *
     * @param fileConfiguration the type of the firmware file.
     */
    public void setType(int fileConfiguration) throws IOException {
    	// Must be called before setFileBlockSize, which needs bytes. Type 1 appends one XOR byte:
    	// a 1000-byte file becomes 1001 bytes, with the last byte the XOR of the first 1000.
    	type = fileConfiguration;
    	
		if (type == 1) {
			bytes = new byte[bytesAvailable + 1];
			inputStream.read(bytes);
			crc = calculateCrc();
			bytes[bytesAvailable] = crc;
		} else {
			bytes = new byte[bytesAvailable];
			inputStream.read(bytes);
		}
         
    }
    
    public int getFileBlockSize() {
    	return fileBlockSize;
    }
    
    public int getNumberOfBytes() {
        return bytes.length;
    }

    /**
     * @description Sets the block and chunk size and splits the file into blocks.
     *
     * @param size the block size.
     * @param mtu the chunk size.
     */
    public void setFileBlockSize(int size, int mtu) {        
    	// The block is never smaller than one chunk. mtu must be positive, or the divisions below
    	// throw.
    	fileBlockSize = (size > mtu) ? size : mtu;

        fileChunkSize = mtu;

    	// Both are ceiling divisions. With 1001 bytes, size 240 and mtu 20, there are 12 chunks
    	// per block and 5 blocks.
    	chunksPerBlockCount = fileBlockSize / fileChunkSize + ((fileBlockSize % fileChunkSize != 0) ? 1 : 0);

    	numberOfBlocks = bytes.length / fileBlockSize + ((bytes.length % fileBlockSize == 0) ? 0 : 1);

    	// Type 2 overrides numberOfBlocks and fileBlockSize. Other types leave blocks null.
    	initBlocks();
    }
    
    private void initBlocksSuota() {
    	totalChunkCount = 0;
    	blocks = new byte[numberOfBlocks][][];
    	
    	for (int i = 0, bytesIndex = 0; i < numberOfBlocks; i++) {
    		int adjustedBlockSize = fileBlockSize;
    		int adjustedChunksPerBlockCount = chunksPerBlockCount;
    		// Only the last block can be short, and only when the length is not a multiple of the
    		// block size. In the 1001/240 example, block 4 holds 41 bytes in 3 chunks.
    		if (i * fileBlockSize + fileBlockSize > bytes.length) {
    			adjustedBlockSize = bytes.length % fileBlockSize;
    			adjustedChunksPerBlockCount = adjustedBlockSize / fileChunkSize + ((adjustedBlockSize % fileChunkSize != 0) ? 1 : 0);
    		}
    		
    		blocks[i] = new byte[adjustedChunksPerBlockCount][];
    		// k advances by whole chunks. The final chunk gets the remainder, for example 20, 20,
    		// 1.
    		for (int j = 0, k = 0; k < adjustedBlockSize; j++) {
    			int adjustedChunkSize = fileChunkSize;
    			if (k + fileChunkSize > adjustedBlockSize) {
    				adjustedChunkSize = adjustedBlockSize % fileChunkSize;
    			}
    			
    			byte[] tempBytes = Arrays.copyOfRange(bytes, bytesIndex, bytesIndex + adjustedChunkSize);
    			
    			blocks[i][j] = tempBytes;
    			totalChunkCount++;
    			k += fileChunkSize;
    			// bytesIndex runs across blocks, so chunks stay contiguous in file order.
    			bytesIndex += adjustedChunkSize;
    		}
    	}
    }

    /**
     * One block holding every chunk. 1001 bytes with a chunk size of 20 gives 51 chunks, the last
     * 1 byte long.
     */
    private void initBlocksSpota() {
    	numberOfBlocks = 1;
    	fileBlockSize = bytes.length;
    	
    	totalChunkCount = bytes.length / fileChunkSize + ((bytes.length % fileChunkSize != 0) ? 1 : 0);

    	blocks = (byte[][][]) Array.newInstance(byte[].class, numberOfBlocks, totalChunkCount);

    	int chunkAdjustedSize = fileChunkSize;
    	int bytesIndex = 0;
		for (int chunkIndex = 0; chunkIndex < totalChunkCount; chunkIndex++) {
			if (bytesIndex + fileChunkSize > bytes.length) {
				chunkAdjustedSize = bytes.length - bytesIndex;
			}
			
			byte[] tempBytes = Arrays.copyOfRange(bytes, bytesIndex, bytesIndex + chunkAdjustedSize);
			
			blocks[0][chunkIndex] = tempBytes;
			bytesIndex += fileChunkSize;
		}
    }
    
    private void initBlocks() {
    	if (type == 1) {
			initBlocksSuota();
		} else if (type == 2) {
			initBlocksSpota();
		}
    }
    
    /**
     * index runs from 0 to getNumberOfBlocks()-1. Each entry is that block's chunk array.
     */
    public byte[][] getBlock(int index) {
    	return blocks[index];
    }
    
    public void close() {
        try {
        	if (null != inputStream) {
        		inputStream.close();	
        	}
        	
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * @description Gets the number of blocks needed to write the entire linked firmware file.  
     *
     * @return the numberOfBlocks.
     */
    public int getNumberOfBlocks() {
        return numberOfBlocks;
    }

    /**
     * @description Gets the XOR checksum of the file.
     *
     * @return the crc.
     */
    private byte calculateCrc() throws IOException {
        byte crc = 0;
        // Stops at bytesAvailable, so the trailing CRC slot itself is excluded. 0x12 and 0x34 give
        // 0x26.
        for (int i = 0; i < bytesAvailable; i++) {
            crc ^= Byte.valueOf(bytes[i]);
        }
        Log.d("crc", String.format("Fimware CRC: %#04x", crc & 0xff));
        return crc;
    }

    /**
     * @description Gets the XOR checksum of the file.
     *
     * @return the crc.
     */
    public byte getCrc() {
        return crc;
    }
    public static BleOtaFile getByFileName(String filePath,String fileName) throws IOException {
        
    	// Path and name are joined with "/". Callers must close() the returned file.
    	FileInputStream file = new FileInputStream(filePath+"/"+fileName);  
    	return new BleOtaFile(file);
    }
}
